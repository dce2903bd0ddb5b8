// Stand-in for PictureSelector's picker and preview screens: a grid of the device's images
// (MediaStore) that keeps the current selection and returns it, with compressed copies, as
// RESULT_OK; or, with EXTRA_PREVIEW, a full-screen pager over the given images.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_PREVIEW = "picture_preview";
    static final String EXTRA_MEDIA = "picture_media";
    static final String EXTRA_POSITION = "picture_position";
    static final String EXTRA_THEME = "picture_theme";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_COMPRESS = "picture_compress";
    private static final int MAX_SIDE = 1280;

    private final List<String> images = new ArrayList<>();
    private ArrayList<LocalMedia> selection;
    private int maxNum;
    private TextView tvDone;
    private BaseAdapter gridAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        ArrayList<LocalMedia> medias = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIA);
        selection = medias == null ? new ArrayList<LocalMedia>() : medias;
        if (getIntent().getBooleanExtra(EXTRA_PREVIEW, false)) {
            showPreview(getIntent().getIntExtra(EXTRA_POSITION, 0));
        } else {
            showPicker();
        }
    }

    private void showPreview(int position) {
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return selection.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(PictureSelectorActivity.this).load(new File(selection.get(position).getPath())).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        setContentView(pager);
    }

    private void showPicker() {
        maxNum = getIntent().getIntExtra(EXTRA_MAX, 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView tvCancel = barText("取消");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = barText("选择图片");
        tvTitle.setGravity(Gravity.CENTER);
        tvDone = barText("");
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        bar.addView(tvCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvDone);
        root.addView(bar);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(PictureSelectorActivity.this);
                    int side = parent.getWidth() / 3;
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : 300));
                    ImageView image = new ImageView(PictureSelectorActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView mark = new TextView(PictureSelectorActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setGravity(Gravity.CENTER);
                    mark.setBackgroundColor(Color.RED);
                    cell.addView(mark, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
                }
                String path = images.get(position);
                Glide.with(PictureSelectorActivity.this).load(new File(path)).into((ImageView) cell.getChildAt(0));
                int index = indexOf(path);
                TextView mark = (TextView) cell.getChildAt(1);
                mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
                mark.setText(String.valueOf(index + 1));
                return cell;
            }
        };
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant result is not read here: the images are queried even when the permission is
        // refused, whereas the library's picker shows a message and closes.
        loadImages();
    }

    private TextView barText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(30, 30, 30, 30);
        return tv;
    }

    private void loadImages() {
        images.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) images.add(path);
            }
            cursor.close();
        }
        gridAdapter.notifyDataSetChanged();
    }

    private int indexOf(String path) {
        for (int i = 0; i < selection.size(); i++) {
            if (selection.get(i).getPath().equals(path)) return i;
        }
        return -1;
    }

    private void toggle(String path) {
        int index = indexOf(path);
        if (index >= 0) {
            selection.remove(index);
        } else if (selection.size() < maxNum) {
            selection.add(new LocalMedia(path));
        } else {
            Toast.makeText(this, "最多只能选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        gridAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        tvDone.setText("完成(" + selection.size() + "/" + maxNum + ")");
    }

    private void done() {
        tvDone.setEnabled(false);
        final boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (compress) {
                    for (LocalMedia media : selection) media.setCompressPath(compress(media.getPath()));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_MEDIA, selection));
                        finish();
                    }
                });
            }
        }).start();
    }

    /** A JPEG copy in the cache, scaled down until its longer side is at most MAX_SIDE; null on failure. */
    private String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        File dir = new File(getCacheDir(), "picture_compress");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
