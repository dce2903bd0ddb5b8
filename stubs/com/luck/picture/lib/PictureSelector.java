// Stand-in for PictureSelector's PictureSelector: opens the image picker or the preview screen
// (PictureSelectorActivity) for an Activity and reads the picker's result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are listed, whatever the type asked for. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** Shows the images full screen, starting at position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW, true);
        intent.putExtra(PictureSelectorActivity.EXTRA_MEDIA, new ArrayList<>(medias));
        intent.putExtra(PictureSelectorActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /** The whole selection the picker returned, or an empty list. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object medias = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_MEDIA);
        return medias == null ? new ArrayList<LocalMedia>() : (List<LocalMedia>) medias;
    }
}
