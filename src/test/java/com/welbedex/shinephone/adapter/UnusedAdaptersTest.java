/*
 * Builds two adapters with no screen around them and checks their work directly. The first is a
 * list-row holder that stays attached to its row view. The second is a banner adapter that loads
 * its picture through Glide. The Glide check idles the main looper so the request is attached to
 * the view, then reads the request's model by reflection.
 */
package com.welbedex.shinephone.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welbedex.shinephone.AppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The adapters no screen of this source uses yet, doing their job for a caller. */
public class UnusedAdaptersTest extends AppTest {

    @Test
    public void listRowHolderIsKeptWithItsRowAndFillsIt() {
        // A null convert view makes a new holder. Passing that holder's view back returns the same
        // holder, so the holder is kept with its row.
        ViewHolder holder = ViewHolder.get(ShineApplication.context, R.layout.item_message_manager, null);
        assertSame(holder, ViewHolder.get(ShineApplication.context, R.layout.item_message_manager, holder.getConvertView()));
        TextView title = (TextView) holder.getView(R.id.tv_title);
        // A view looked up once is cached, so the second lookup returns the same object.
        assertSame(title, holder.getView(R.id.tv_title));
        holder.setText(R.id.tv_title, R.string.notice_messge);
        assertEquals("Notices", title.getText().toString());
        // The three-argument setText also sets the view's background to the given colour.
        holder.setText(R.id.tv_title, "News", 0xFF00FF00);
        assertEquals("News", title.getText().toString());
        assertEquals(0xFF00FF00, ((ColorDrawable) title.getBackground()).getColor());
    }

    @Test
    public void bannerPageFillsTheBannerAndShowsItsPicture() throws Exception {
        BannerCustomAdapter adapter = new BannerCustomAdapter(List.of("http://127.0.0.1:1/a.png"));
        FrameLayout parent = new FrameLayout(ShineApplication.context);
        BannerCustomAdapter.ImageHolder holder = adapter.onCreateHolder(parent, 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.imageView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.imageView.getLayoutParams().height);
        // Only the request's model is checked below, not whether a picture arrives.
        adapter.onBindView(holder, "http://127.0.0.1:1/a.png", 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // the picture's request, beside the thumbnail's (the loading picture)
        Object both = holder.imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field full = both.getClass().getDeclaredField("full");
        full.setAccessible(true);
        Object request = full.get(both);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("http://127.0.0.1:1/a.png", model.get(request));
    }
}
