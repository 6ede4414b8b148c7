package fast.secure.light.browser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MainActivity;

/**
 * Dialog offering a rewarded video, which is shown through the MainActivity that hosts it.
 */
public class RewardDialogFragment extends DialogFragment {

    private MainActivity mainActivity;

    /**
     * Used when the system recreates the dialog, for example after a rotation.
     */
    public RewardDialogFragment() {
    }

    public RewardDialogFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.reward_dialog_fragment, container, false);
        // The hosting activity, which is a new one after a rotation.
        mainActivity = (MainActivity) requireActivity();

        TextView watchNowTextView = view.findViewById(R.id.fragment_reward_watch_now_tv);
        ImageView crossImageView = view.findViewById(R.id.fragment_reward_cross_iv);

        // The cross closes the dialog without showing the video.
        crossImageView.setOnClickListener(v -> dismiss());

        watchNowTextView.setOnClickListener(v -> {

            // The ad is shown and the dialog closed only when the ad has loaded; otherwise the tap
            // does nothing and the dialog stays open.
            if (mainActivity.mRewardedVideoAd.isLoaded()) {
                mainActivity.mRewardedVideoAd.show();
                dismiss();
            }
        });

        return view;
    }
}
