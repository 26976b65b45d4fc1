package com.belmeria.app;

/**
 * A data binding utility class that lists the annotated variables accessible to data binding.
 *
 * <p>This class associates a name with an integer that is used as an identifier in generated
 * binding classes. The name can be used in data binding expressions to access a property.
 */
public class BR {
  /**
   * Id 0 is reserved for _all; a change notified with it refreshes every bound property.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int bundle = 2;

  public static final int bundleMenuViewModel = 3;

  public static final int bundleViewModel = 4;

  public static final int category = 5;

  public static final int comment = 6;

  public static final int dialog = 7;

  public static final int epicsApplication = 8;

  /**
   * CameraActivity binds each row of its bundle selection list through this id.
   */
  public static final int epicsBundle = 9;

  public static final int fragment = 10;

  public static final int listener = 11;

  public static final int model = 12;

  public static final int myBundlesViewModel = 13;

  public static final int notification = 14;

  public static final int stream = 15;

  public static final int system = 16;

  public static final int user = 17;

  public static final int userViewModel = 18;

  public static final int view = 19;

  public static final int viewModel = 20;
}
