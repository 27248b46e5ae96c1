package com.zenmerex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.event.EventCategoryResponse;
import com.seldalin.util.IntentBuilder;
import com.zenmerex.android.activity.FullImageActivity;
import com.zenmerex.android.fragment.FullImageFragment;
import com.zenmerex.android.http.request.EventCategoryRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import uk.co.senab.photoview.PhotoViewAttacher;

@RunWith(RobolectricTestRunner.class)
public class ScratchReview2Test {

    @Test
    public void photoFit() throws Exception {
        TestSupport.signIn();
        final SocialEvent[] event = new SocialEvent[1];
        new EventCategoryRequest(TestSupport.app().getString(R.string.app_category_id))
                .get(new OnResponseListener<EventCategoryResponse>() {
                    @Override public void onResponseSuccess(EventCategoryResponse response) {
                        for (SocialEvent e : response.getSocialEvents()) {
                            if (e.getId().equals("101")) event[0] = e;
                        }
                    }
                    @Override public void onResponseError(EventCategoryResponse response) { }
                });
        TestSupport.idleUntil("event 101", () -> event[0] != null);
        String url = TestSupport.app().getString(R.string.base_url) + "/media/red.png";
        Intent intent = new IntentBuilder(TestSupport.app(), FullImageActivity.class)
                .with("extra.photo.url", url).with("extra.social.event", event[0]).build();
        Activity full = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        ImageView view = full.findViewById(R.id.photo_view);
        TestSupport.idleUntil("photo", () -> view.getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idle();
        FullImageFragment f = (FullImageFragment) ((FullImageActivity) full).getSupportFragmentManager().findFragmentById(R.id.full_image_fragment);
        Field fa = FullImageFragment.class.getDeclaredField("mPhotoViewAttacher");
        fa.setAccessible(true);
        PhotoViewAttacher a = (PhotoViewAttacher) fa.get(f);
        System.out.println("SCRATCH view " + view.getWidth() + "x" + view.getHeight() + " drawable " + view.getDrawable().getIntrinsicWidth());
        System.out.println("SCRATCH displayRect before update " + a.getDisplayRect() + " matrix " + view.getImageMatrix());
        a.update();
        System.out.println("SCRATCH displayRect after update " + a.getDisplayRect() + " matrix " + view.getImageMatrix());
    }
}
