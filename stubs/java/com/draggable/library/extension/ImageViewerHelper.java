// Stand-in for ImageViewerHelper (com.draggable.library, not served): one picture full screen,
// loaded with Glide; a tap closes it.
package com.draggable.library.extension;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import java.util.List;

public final class ImageViewerHelper {
    public static void showImages(Context context, List<String> images, int index, boolean showDownload) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only images[index] is shown and showDownload is ignored, unlike the library's swipeable
        // viewer of all images.
        Glide.with(context).load(images.get(index)).into(image);
        dialog.show();
    }
}
