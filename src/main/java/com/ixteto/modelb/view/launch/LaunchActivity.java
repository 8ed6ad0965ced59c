/*
 * Fades in the logo and, when the fade ends, opens UserAgreementActivity and finishes. During
 * creation it marks the product as initialised on non-advance devices, asks for storage write
 * permission when missing, and starts the background video and cover work only when the cover jpg
 * is absent. That work is cancelled only when the screen is left with the back key.
 */
package com.ixteto.modelb.view.launch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.app.ActivityCompat;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.UsbBroadCastReceiver;
import com.ixteto.modelb.view.launch.task.CoverBitmapTask;
import com.ixteto.modelb.view.launch.task.File2DataDicTask;
import com.ixteto.modelblib.lib.domain.model.home.data.TaskParameters;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry screen. It fades in the logo and then opens the agreement gate (UserAgreementActivity,
 * which goes straight on once the agreement is stored). When the cover jpg is absent,
 * it copies the home video and builds its cover in the background.
 */
public class LaunchActivity extends Activity {

    private ExecutorService threadPool;

    private File2DataDicTask copyFile2DataDicTask;

    private CoverBitmapTask coverBitmapTask;

    /**
     * Set only by the back key, so onDestroy can tell a user exit from the finish that follows the
     * fade.
     */
    private boolean backPressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        doAnimation();
        if (!DeviceTypeManager.getInstance().isAdvance()) {
            UsbBroadCastReceiver.productHasInit();
        }

        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {

            // 123 is the request code that identifies this permission request in its result
            // callback.
            ActivityCompat.requestPermissions(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},123);

        }

        // An existing cover jpg skips the background work on later starts.
        if (!new File(TaskParameters.outJpgPath ( this )).exists())
            doHomeVideoTask();
    }

    private void doAnimation() {
        // A 1500 ms fade from transparent to opaque. The accelerating interpolator makes the logo
        // appear slowly at first.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LaunchActivity.this.startActivity(new Intent(LaunchActivity.this, UserAgreementActivity.class));
                // Finishing here keeps the launch screen out of the back stack.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.ixtetoLogo).startAnimation(animation);
    }

    private void doHomeVideoTask(){
        copyFile2DataDicTask = new File2DataDicTask(this, TaskParameters.outVideoPath ( this ));
        coverBitmapTask = new CoverBitmapTask(this,TaskParameters.outVideoPath (this),TaskParameters.outJpgPath(this));
        // A single-thread executor runs the tasks in submission order, so building the cover
        // starts only after copying the video has finished.
        threadPool = Executors.newSingleThreadExecutor();
        copyFile2DataDicTask.executeOnExecutor(threadPool);
        coverBitmapTask.executeOnExecutor(threadPool);
        // shutdown still lets both queued tasks run; it only stops new submissions.
        threadPool.shutdown();
    }

    private void cancelHomeVideoTask(){

        if(copyFile2DataDicTask != null && !copyFile2DataDicTask.isCancelled()){
            // cancel(true) also interrupts a task that is already running.
            copyFile2DataDicTask.cancel ( true );
        }

        if(coverBitmapTask != null && !coverBitmapTask.isCancelled()){
            coverBitmapTask.cancel(true);
        }
    }


    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a normal finish following the fade, backPressed stays false, so the tasks keep
        // running.
        if(backPressed)
        {
            cancelHomeVideoTask();
        }
    }
}
