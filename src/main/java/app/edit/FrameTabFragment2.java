package app.edit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.Getphoto;
import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

public class FrameTabFragment2 extends Fragment {
    /**
     * Static so RewardAdClickListener2 can reach the adapter as FrameTabFragment2.adapter; each T
     * call replaces both fields.
     */
    public static RecyclerView recyclerView;
    public static BackgroundAdapter adapter;
    public c6.b_2 rewardedAd;
    public v5.a_2 interstitialAd;
    public final ArrayList items = new ArrayList();
    public CountDownTimer countDownTimer;

    /**
     * Parallel to previewResIds: FrameItem.index is a position in this array and applyFrame uses
     * it to index previewResIds, so both need the same length and order.
     */
    public final int[] frameResIds = {
            R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34,
            R.drawable.f35, R.drawable.f36, R.drawable.f37, R.drawable.f38,
            R.drawable.f39, R.drawable.f40, R.drawable.f41, R.drawable.f42,
            R.drawable.f43, R.drawable.f44, R.drawable.f45, R.drawable.f46,
            R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
    };
    public final int[] previewResIds = {
            R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34,
            R.drawable.f35, R.drawable.f36, R.drawable.f37, R.drawable.f38,
            R.drawable.f39, R.drawable.f40, R.drawable.f41, R.drawable.f42,
            R.drawable.f43, R.drawable.f44, R.drawable.f45, R.drawable.f46,
            R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
    };

    /**
     * index must be 0..19 for these 20-entry arrays; a larger value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void applyFrame(FrameTabFragment2 fragment, int index) {
        EditorState.frameBitmap = null;
        EditorState.frameBitmap = BitmapFactory.decodeResource(fragment.C(), fragment.previewResIds[index]);
        float density = fragment.C().getDisplayMetrics().density;
        EditorState.frameMode = 28;
        Intent intent;
        // With photoPicked set, Getphoto starts as a new task with the existing task cleared;
        // otherwise GalleryActivity opens on the normal stack.
        if (EditorState.photoPicked) {
            intent = new Intent(fragment.v(), Getphoto.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(fragment.y(), GalleryActivity.class);
        }
        fragment.h0(intent);
    }

    @Override
    public final View K(LayoutInflater view, ViewGroup container, Bundle savedInstanceState) {
        View view1 = view.inflate(R.layout.tab1, container, false);
        return view1;
    }

    @Override
    public final void T(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.onrecycler_view3);
        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setVisibility(View.VISIBLE);
        loadRewardedAd();
        loadInterstitialAd();

        // items outlives the view, so T can run again on a filled list; clearing it stops a second
        // pass from growing it to 40 entries.
        if (items.size() >= frameResIds.length) {
            items.clear();
        }
        for (int i = 0; i < frameResIds.length; i++) {
            int k = frameResIds[i];
            Log.d("contdada " + i, "k:asasas " + k);
            FrameItem frameItem = new FrameItem(i, k);
            items.add(frameItem);
        }

        final BackgroundAdapter backgroundAdapter = new BackgroundAdapter(v(), recyclerView, items);
        recyclerView.setAdapter(backgroundAdapter);
        adapter = backgroundAdapter;
        adapter.clickListener = new EditorClickListener(FrameTabFragment2.this);
        recyclerView.h(new ScrollStateListener2());
    }

    /**
     * rewardedAd ends up holding the loaded object or null on failure; RewardAdClickListener2
     * treats null as no ad available.
     */
    public final void loadRewardedAd() {
        c6.b_2.b(v(), F(R.string.rewardin), new l5.e_2(new l5.e_2.a_2()), new v5.b_2() {
            @Override
            public void g(Object ad) {
                rewardedAd = (c6.b_2) ad;
            }

            @Override
            public void d(l5.i_2 loadAdError) {
                rewardedAd = null;
            }
        });
    }

    public final void loadInterstitialAd() {
        v5.a_2.b(v(), F(R.string.inter_id),
                new l5.e_2(new l5.e_2.a_2()), new v5.b_2() {
                    @Override
                    public void g(Object o) {
                        interstitialAd = (v5.a_2) o;
                    }

                    @Override
                    public void d(l5.i_2 loadAdError) {
                        interstitialAd = null;
                    }
                });
    }
}
