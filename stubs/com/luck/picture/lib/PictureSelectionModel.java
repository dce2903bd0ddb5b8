// Stand-in for PictureSelector's PictureSelectionModel: the picker's options, then forResult
// starts PictureSelectorActivity.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        return this;
    }

    /** The images shown as already selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MEDIA, new ArrayList<>(selection));
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    /** Only one compression is made: a JPEG scaled to at most 1280 px. */
    public PictureSelectionModel compressMode(int compressMode) {
        // The argument is ignored in this stub, while PictureSelector uses it to choose between
        // its own compression and Luban.
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
