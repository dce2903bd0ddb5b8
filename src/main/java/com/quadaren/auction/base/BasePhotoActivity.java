package com.quadaren.auction.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Screens that take one photo from the gallery. The chosen (compressed) image, cut to a centred
 * square when crop is set, arrives in selectPhotoResult as a file Uri. Request code 188 is left to
 * subclasses.
 */
public class BasePhotoActivity extends BaseActivity {
    private static final int REQUEST_SELECT_PHOTO = 189;
    private boolean needCrop;

    protected void setPhotoNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    protected void showSelectDialog() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compress(true)
                .compressMode(1)
                .forResult(REQUEST_SELECT_PHOTO);
    }

    /**
     * Receives the chosen photo as a file Uri; subclasses override it.
     */
    protected void selectPhotoResult(Uri uri) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias.isEmpty()) {
                return;
            }
            File file = new File(medias.get(0).getCompressPath());
            if (needCrop) {
                file = cropSquare(file);
            }
            selectPhotoResult(Uri.fromFile(file));
        }
    }

    /**
     * The centred square of the image, saved as a JPEG in the cache dir; the original when it
     * can't be decoded or written.
     */
    private File cropSquare(File source) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return source;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        }
    }
}
