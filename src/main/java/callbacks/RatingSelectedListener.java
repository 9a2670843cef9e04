package callbacks;

import android.widget.Toast;

import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;
import com.hsalf.smilerating.SmileRating;

/**
 * A rating of 4 or 5 opens the store page; a lower one is thanked with a toast.
 */
public class RatingSelectedListener implements SmileRating.OnRatingSelectedListener {
    public final HR_StartActivity activity;

    public RatingSelectedListener(HR_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingSelected(int level, boolean reselected) {
        if (level >= 4) {
            activity.openPlayStore();
        } else {
            Toast.makeText(activity, "Thanks for your rating", Toast.LENGTH_SHORT).show();
        }
    }
}
