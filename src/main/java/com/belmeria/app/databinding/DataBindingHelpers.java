/*
 * Formatting helpers: a relative age label for an ISO timestamp, a PNG copy of an ImageView's
 * bitmap for sharing, and a random grey color.
 */
package com.belmeria.app.databinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.belmeria.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.format.ISODateTimeFormat;

public final class DataBindingHelpers {

	//date strings
	public static String parseDate(String dateString, Context context) {
		DateTime jodatime = DateTime.parse(dateString, ISODateTimeFormat.dateTimeParser());
		DateTime now = new DateTime();
		// Each difference counts whole units from the parsed time up to now.
		int days = Days.daysBetween(jodatime, now).getDays();
		int hours = Hours.hoursBetween(jodatime, now).getHours();
		int minutes = Minutes.minutesBetween(jodatime, now).getMinutes();
		String preString = context.getString(R.string.date_pre_string) + " ";
		String postString = " " + context.getString(R.string.date_post_string);
		// The smallest unit still under its limit wins. For example, 45 minutes reads as 45
		// minutes, 90 minutes gives hours = 1, and 30 hours gives days = 1, each wrapped in the
		// pre and post strings.
		if (minutes < 60) {
			if (minutes == 1) {
				return preString + "1" + " " + context.getString(R.string.date_minute) + postString;
			} else {
				return preString + minutes + " " + context.getString(R.string.date_minutes) + postString;
			}
		} else if (hours < 24) {
			if (hours == 1) {
				return preString + "1" + " " + context.getString(R.string.date_hour) + postString;
			} else {
				return preString + hours + " " + context.getString(R.string.date_hours) + postString;
			}
		} else if (days == 1) {
			return preString + "1" + " " + context.getString(R.string.date_day) + postString;
		} else if (days <= 31) {
			return preString + days + " " + context.getString(R.string.date_days) + postString;
		} else {
			// Past 31 days, an absolute German-format date is returned without the pre and post
			// strings.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd. MMMM yyyy, HH:mm:ss", Locale.GERMANY);
			return simpleDateFormat.format(jodatime.toDate());
		}
	}

	//other
	public static Uri getLocalBitmapUri(Activity activity, ImageView imageView) {
		Uri bmpUri = null;
		// Only bitmap drawables are saved. Anything else, or a failed write, returns null.
		if (imageView.getDrawable() instanceof BitmapDrawable) {
			Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
			try {
				// The timestamp in the name keeps each share from overwriting an earlier file in
				// the app's external pictures folder.
				File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
				FileOutputStream out = new FileOutputStream(file);
				// PNG is lossless, so the quality value 90 has no effect.
				bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.close();
				bmpUri = Uri.fromFile(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bmpUri;
	}

	public static int randomGreyColor() {
		Random r = new Random();
		int i = r.nextInt(101) + 50;//Min = 50, Max = (150 = (50+100))
		// Equal red, green and blue values give a neutral grey.
		return Color.rgb(i, i, i);
	}
}
