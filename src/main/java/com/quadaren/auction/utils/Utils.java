/*
 * Stateless helpers for price, percentage, date and countdown text, phone checks, MD5 hashing,
 * file-to-base64 encoding, and screen and package lookups. Number formatting pins Locale.US so the
 * decimal point stays a dot whatever the device locale.
 */
package com.quadaren.auction.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadaren.auction.BuildConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A price with its unit, e.g. "¥12.30"; text that is not a number is shown as it is.
     */
    public static String priceUnitFormat(Context context, String value) {
        if (value == null) {
            return "";
        }
        try {
            // Example: "12.3" parses and comes back as "¥12.30"; text that fails parsing is
            // returned unchanged.
            return priceUnitFormat(context, Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String priceUnitFormat(Context context, float value) {
        return "¥" + priceFormat(context, value);
    }

    /**
     * The number only, with two decimals.
     */
    public static String priceFormat(Context context, String value) {
        if (value == null) {
            return "";
        }
        try {
            return priceFormat(context, Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String priceFormat(Context context, float value) {
        // Always two decimals: 5 gives "5.00" and 3.1 gives "3.10".
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The share saved against the market price, e.g. final 20 of price 100 gives "节省80.0%".
     */
    public static String saveFormat(Context context, String finalPrice, String price) {
        try {
            float finalP = Float.parseFloat(finalPrice);
            float priceP = Float.parseFloat(price);
            // A zero market price would make the division infinite, so "" is returned instead.
            if (priceP == 0) {
                return "";
            }
            // Example: final 75 of price 300 gives 100 - 25 = 75, shown as "节省75.0%"; a final
            // above the price gives a negative share.
            return String.format(Locale.US, "节省%.1f%%", 100 - finalP / priceP * 100);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm"; text that is not a number is shown as it is.
     */
    public static String timedate(String time) {
        if (isEmpty(time)) {
            return "";
        }
        try {
            // The text is trimmed first, so " 60 " parses. Seconds become milliseconds for Date,
            // and the result is formatted in the device's default time zone.
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * Seconds left as "HH:mm:ss"; below zero counts as zero.
     */
    public static String countDown(int seconds) {
        int s = Math.max(seconds, 0);
        // Example: 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, so "01:02:05". %02d
        // only sets a minimum width, so 360000 shows as "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token for the hide
            // request.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 32 lower-case hex digits.
     */
    public static String stringToMD5(String s) {
        try {
            // Pinning UTF-8 makes the same text hash alike on every device. The checked encoding
            // exception is an IOException, hence that catch.
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // The mask turns each signed byte into 0–255, so every byte gives exactly two
                // digits, e.g. -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isValidPhone(String phone) {
        // Eleven digits: a 1, then 3 to 9, then nine more; "13800000000" passes and "12000000000"
        // fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static String encodeBase64File(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            // A single read may fill only part of the buffer, so this loops. An early end of file
            // stops it, and only the bytes actually read are encoded.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP keeps the output on one line without line breaks.
            return Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    /**
     * The distribution channel, which is the build's flavor.
     */
    public static String getChannel(Context context) {
        return BuildConfig.FLAVOR;
    }
}
