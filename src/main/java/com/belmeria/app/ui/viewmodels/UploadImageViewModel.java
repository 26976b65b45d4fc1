/*
 * Holds an image path and an observable upload flag that starts as true.
 */
package com.belmeria.app.ui.viewmodels;

import android.databinding.ObservableBoolean;

public class UploadImageViewModel {

  public String imagePath;
  public final ObservableBoolean isUploading = new ObservableBoolean(true);

  public UploadImageViewModel(String imagePath) {
    this.imagePath = imagePath;
  }

}
