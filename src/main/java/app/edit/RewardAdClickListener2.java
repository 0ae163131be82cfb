package app.edit;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public final class RewardAdClickListener2 implements View.OnClickListener {
    public final EditorClickListener owner;
    public final Dialog dialog;
    public final int frameIndex;

    public RewardAdClickListener2(EditorClickListener owner, Dialog dialog, int frameIndex) {
        this.owner = owner;
        this.dialog = dialog;
        this.frameIndex = frameIndex;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before either branch, so it also closes when no ad is loaded.
        dialog.cancel();
        FrameTabFragment2 fragment = owner.editor;
        c6.b_2 rewardedAd = fragment.rewardedAd;
        FragmentActivity activity = fragment.v();
        if (rewardedAd != null) {
            rewardedAd.d(activity, new l5.l_2() {
                @Override
                public final void a() {
                    // Boxed to match contains(frameIndex) below; the frame is applied only if this
                    // a() ran before c().
                    EditorState.unlockedIds.add(Integer.valueOf(frameIndex));
                }
            });
            owner.editor.rewardedAd.c(new androidx.activity.result.c_2() {
                @Override
                public final void c() {
                    // Both c() and e() drop the shown instance; only c() requests a new one.
                    owner.editor.rewardedAd = null;
                    if (EditorState.unlockedIds.contains(frameIndex)) {
                        FrameTabFragment2.applyFrame(owner.editor, frameIndex);
                        FrameTabFragment2.adapter.d();
                    }
                    owner.editor.loadRewardedAd();
                }

                @Override
                public final void e(l5.a_2 adError) {
                    owner.editor.rewardedAd = null;
                }

                @Override
                public final void h() {
                }
            });
        } else {
            // Any null rewardedAd shows this message, whatever made the load fail, and the load is
            // retried.
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
            owner.editor.loadRewardedAd();
        }
    }
}
