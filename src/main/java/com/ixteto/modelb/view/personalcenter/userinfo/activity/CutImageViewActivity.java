/*
 * Crops a square avatar from a picture handed over through the static field myBitmap and returns
 * the crop through the static field cutBitmap. On first creation the picture is scaled down, and
 * the ClipSquareImageView shows it. The done button stores the clip and sets result code 162 on
 * success. It also has stream-reading and byte-decoding helpers.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.ClipSquareImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片裁剪页面
 */
public class CutImageViewActivity extends AppCompatActivity {

    /**
     * Read by the caller after result 162; stays set until overwritten.
     */
    public static Bitmap cutBitmap = null;
    private ClipSquareImageView iv;
    /**
     * Must be set by the caller before this activity starts; it is replaced by the scaled copy, so
     * callers keep only that.
     */
    public static Bitmap myBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_image_view);
        iv = (ClipSquareImageView) findViewById(R.id.clipSquareIV);
        if (myBitmap != null) {
            if (savedInstanceState != null) {
                // On recreation myBitmap already holds the scaled copy.
            } else if ((myBitmap.getByteCount() / 1024 / 1024) >= 100) {
                compressMatrix(myBitmap, 0.2f, 0.2f);
            } else {
                compressMatrix(myBitmap, 0.5f, 0.5f);
            }
            iv.setImageBitmap(myBitmap);
        }

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.doneBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutBitmap = iv.clip();
                if (cutBitmap != null) {
                    // The caller treats 162 as a finished crop; a failed clip finishes without
                    // setting a result.
                    setResult(162);
                } else {
                    ToastUtils.showToast(getString(R.string.wrong_picture));
                }
                finish();
            }
        });
    }


    /**
     * Copies the stream in 1 KB chunks until read returns -1, and closes it even if reading
     * throws.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            inStream.close();
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        return data;
    }

    /**
     * Returns null for null bytes; opts is optional. Otherwise it returns what BitmapFactory
     * decodes, which is null for undecodable data.
     */
    public static Bitmap getPicFromBytes(byte[] bytes,
                                         BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * 压缩修改图片的尺寸
     *
     * @param bitmap 传入的bitmap
     * @param x      x坐标伸缩的大小
     * @param y      y坐标伸缩的大小
     */
    private void compressMatrix(Bitmap bitmap, float x, float y) {
        Matrix matrix = new Matrix();
        // 设置缩放因子 长，宽
        matrix.setScale(x, y);
        // 按照Matrix缩放图片
        CutImageViewActivity.myBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }
}
