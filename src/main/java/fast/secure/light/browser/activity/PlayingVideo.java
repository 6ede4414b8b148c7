/*
 * Full-screen video player that plays a clip in a VideoView. The source comes from the intent's
 * data Uri, from a "uri" extra, or from a position saved in default SharedPreferences, which is
 * read once and then cleared. startingUp runs a background loop that updates the seek bar and the
 * time label once a second; progressThread and keepPolling decide when an older loop stops.
 * Touches on the video show or hide the control bars, and vertical drags on the right half change
 * the music stream volume. Once the video is prepared, a matching .srt file beside it is loaded as
 * subtitles and shown in two text views.
 */
package fast.secure.light.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.R;
import fast.secure.light.browser.customfile.Layer;
import fast.secure.light.browser.model.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PlayingVideo extends AppCompatActivity {

    SeekBar seek_bar;
    TextView totaltime;
    TextView subtitles, subtitlesdown;
    /**
     * Static, so the last launching intent's data stays readable from the prepared listener.
     */
    static Uri data;
    int[] bandValue;
    int op;
    int onopen;
    int eqa;
    Boolean seekhai=false;
    int bri;
    int l=0;
    AudioManager audioManager;
    int x;
    int y;
    float mx;
    float my;
    /**
     * Minimum vertical movement in pixels between two move events before it counts as a volume
     * step.
     */
    float Touch_tol=5.0F;
    RelativeLayout top;
    String namecopy;
    LinearLayout below;
    int y1;
    ImageView upanddown;
    SharedPreferences preferences;
    TextView upanddowntext;
    RelativeLayout centrebrightandvolume;
    Animation animBDown;
    Animation animBUp;
    Animation animTUp;
    Animation animTDown;
    Animation animrightin;
    Animation animrightout;
    int currentVolume;
    String nametitle=null;
    private int pausedPosition;
    int currentminitime=0;
    TextView currenttime;
    TextView songname;
    Typeface type;
    int vDuration;
    VideoView videoView;
    int play=0;
    String title;
    int wei,hei;
    int x2;
    public ArrayList<VideoInfo> videoDetails;
    private int index;
    ImageView pauseAndResume;
    File f;
    Layer overlayLayer, redLayer, blueLayer, greenLayer;
    Boolean keepPolling=true,asdf=true;
    /**
     * 1 means play straight from data or urii; 0 means the prepared listener resolves the clip
     * from videoDetails at index.
     */
    int direct = 0;
    /**
     * The current polling thread. A loop whose thread no longer matches this exits at its next
     * check, so only the newest loop keeps updating the UI.
     */
    private volatile Thread progressThread;
    String urii;
    ImageView changeOrientationimg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.playing_videos);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Shows the help overlay only on the very first launch.
        runonetime();
        changeOrientationimg = findViewById(R.id.changeori);
        videoView=findViewById(R.id.videoView);
        // Any orientation other than landscape, including unspecified, switches to landscape.
        changeOrientationimg.setOnClickListener(view -> {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                PlayingVideo.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                PlayingVideo.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        // Must run before pauseAndResume gets its listener, because it is the method that assigns
        // that view and the other widgets.
        initilizeall();
        type = Typeface.createFromAsset(getAssets(), "arial.ttf");
        pauseAndResume.setOnClickListener(view -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                pauseAndResume.setImageResource(R.drawable.plays);
            } else {
                videoView.start();

                play = 0;
                pauseAndResume.setImageResource(R.drawable.pauses);
            }
        });

        Intent intent = getIntent();
        urii = intent.getStringExtra("uri");
        videoDetails =  intent.getParcelableArrayListExtra("videoDetails");
        index = intent.getIntExtra("index", 0);
        // Duration is in milliseconds and defaults to 1000 when the extra is absent.
        vDuration = intent.getIntExtra("duration", 1000);
        title = intent.getStringExtra("title");
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // A saved resume state overrides the intent values. clear() removes every key in the
        // default preferences file, not just these, so the state is used once.
        if (preferences != null && preferences.contains("urlorui")) {
            urii = preferences.getString("urlorui", "");
            vDuration = preferences.getInt("totaltime", 0);
            currentminitime = preferences.getInt("currenttime", 0);
            nametitle = preferences.getString("name", "");
            direct = preferences.getInt("direct", 0);
            editor.clear();
            editor.apply();
        }
        // Both listeners are set before playVideo hands the URI to the view. Completion simply
        // finishes the activity.
        videoView.setOnPreparedListener(onPreparedListener);
        videoView.setOnCompletionListener(mp -> finish());
        Log.i("mvp", "Player Activity Started, obtaining media player...");
        data = getIntent().getData();
        songname.setText(title);
        if (nametitle != null) {
            songname.setText(nametitle);
            namecopy = nametitle;
            nametitle = null;
        }
        // With a data Uri, direct becomes 1, the title comes from getFilename, and the duration is
        // measured with a short-lived MediaPlayer that is released at once. If create returns
        // null, vDuration keeps its earlier value. With direct already 1 from the saved state,
        // urii is played as is.
        if (data != null || direct == 1) {
            String urii1;
            if (direct!=1){
                urii1 = data.toString();
                direct = 1;
                songname.setText(getFilename(data));

                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), data);
                if (mp != null) {
                    vDuration = mp.getDuration();
                    mp.release();
                }
            }else {
                urii1 = urii;
            }
            playVideo(urii1);
        } else {
            playVideo(urii);
        }

        // Progress is in milliseconds, since the max is vDuration. Dragging seeks on each user
        // change, and releasing seeks once more to the final position.
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                videoView.seekTo(seek_bar.getProgress());
                Log.e("","seekbar on stoptouch");
            }
            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                seekhai = true;
                Log.e("","seekbar on starttouch");
            }
            @Override
            public void onProgressChanged(SeekBar arg0, int progressValue, boolean arg2) {
                if (arg2) {
                    videoView.seekTo(progressValue);
                }

            }
        });

        overlayLayer.setVisibility(View.INVISIBLE);
        overlayLayer.setColor(0, 100, 100, 100);
    }
    /**
     * Resolves the playing clip to a file path and attaches a sibling .srt file as a timed-text
     * track. If no path resolves, no subtitle listener is set.
     */
    MediaPlayer.OnPreparedListener onPreparedListener=new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {

            Uri uri;

            // Without a list, or in direct mode, the data Uri wins over urii. Otherwise the
            // MediaStore content Uri is built from the selected entry's id.
            if (direct==1 || videoDetails == null){
                if (data!=null){
                    uri = data;
                } else {
                    uri = Uri.parse(urii);
                }
            } else {
                VideoInfo videoInfo = videoDetails.get(index);
                uri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI+ "/" + videoInfo.getId());
            }

            String path= getRealPathFromURI(getApplicationContext(), uri);
            if (path == null) {
                return;
            }

            // Removes the extension: "/sdcard/Movies/clip.mp4" becomes "/sdcard/Movies/clip",
            // giving "clip.srt". A path with no dot gets ".srt" appended whole.
            int i = path.lastIndexOf(".");
            if (i >= 0) {
                path = path.substring(0,i);
            }
            Log.e("", " real path from uri " + path);
            f = new File(path + ".srt");
            try {
                // A missing or unreadable .srt throws and is only logged, so playback goes on
                // without subtitles. Each timed-text track index found is selected in turn.
                mp.addTimedTextSource(f.getAbsolutePath(), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
                MediaPlayer.TrackInfo[] tracks = mp.getTrackInfo();
                for (int t = 0; t < tracks.length; t++) {
                    if (tracks[t].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                        mp.selectTrack(t);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mp.setOnTimedTextListener((mp1, text) -> {
                // A null text ends the current cue, so the views are cleared.
                String cue = text == null ? "" : text.getText();
                subtitles.setText(cue);
                subtitlesdown.setText(cue);
            });
        }
    };

    /**
     * Reads the DATA column of the first row for the Uri. It returns null when the query gives no
     * cursor, the column is absent or there are no rows. The finally block closes the cursor on
     * every path.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0 || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stops any current playback, sizes the seek bar to vDuration, starts the new URI and applies
     * a saved resume position once.
     */
    private void playVideo(String urii) {
        Uri uri = Uri.parse(urii);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.refreshDrawableState();
        }
        seek_bar.setMax(vDuration);
        if (uri != null) {
            videoView.setVideoURI(uri);
        } else {
            playVideo(urii);
        }
        videoView.start();
        if (currentminitime!=0){
            videoView.seekTo(currentminitime);
            // Reset so that a later call starts from the beginning instead of reusing the old
            // resume point.
            currentminitime=0;
        }
        // Starts a new polling loop, which replaces any earlier one through progressThread.
        startingUp();
        videoView.setOnTouchListener(videoViewTouchListener);
    }

    /**
     * Consumes every touch on the video. wei is read again on each event so the half-width test in
     * the swipe methods follows orientation changes.
     */
    View.OnTouchListener videoViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hei = findViewById(R.id.total).getHeight();
            wei = findViewById(R.id.total).getWidth();
            x = (int) event.getX();
            y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    asdf=true;
                    y1=y;
                    my=y;
                    x2=x;
                    mx=x;
                    break;

                // On release, the volume panel is hidden. The controls are then toggled, based on
                // whether the bottom bar is visible.
                case MotionEvent.ACTION_UP:
                    Log.e("","msg up up up");
                    if (findViewById(R.id.centrebrightandvolume).getVisibility()==View.VISIBLE){
                        findViewById(R.id.centrebrightandvolume).setVisibility(View.GONE);
                    }
                    if (l==1 && findViewById(R.id.top).getVisibility()==View.GONE){
                        top.startAnimation(animTDown);
                        findViewById(R.id.top).setVisibility(View.VISIBLE);
                    }else if (l==1 && findViewById(R.id.top).getVisibility()==View.VISIBLE){
                        top.startAnimation(animTUp);
                        findViewById(R.id.top).setVisibility(View.GONE);
                        findViewById(R.id.changeori).setVisibility(View.GONE);
                    }else if (findViewById(R.id.centrebrightandvolume).getVisibility()==View.VISIBLE &&  findViewById(R.id.top).getVisibility()==View.GONE){
                        findViewById(R.id.centrebrightandvolume).setVisibility(View.GONE);
                    }
                    if (findViewById(R.id.below).getVisibility()==View.VISIBLE){
                        allclose();
                    }else {
                        openall();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Distance is measured from the previous event, not the down point, and my
                    // moves on every event. Going from y 300 to 290 gives 10 > 5, my > y, so the
                    // volume goes up one step; steps under 5 px per event never trigger.
                    float distY = Math.abs(y-my);
                    if (my > y) {
                        if (distY > Touch_tol) {
                            upanddowntext.setText("");
                            onSwipeTop();
                        }
                    }
                    else {
                        if (distY > Touch_tol) {
                            upanddowntext.setText("");
                            onSwipeBottom();
                        }
                    }
                    my = y;
            }
            return true;
        }
    };
    /**
     * Binds the views and loads the animations used by allclose and openall. It also creates the
     * colour layers and the five-slot bandValue array.
     */
    public void initilizeall() {
        bandValue = new int[5];
        seek_bar=findViewById(R.id.videoProgress);
        totaltime=findViewById(R.id.totaltime);
        currenttime=findViewById(R.id.currenttime);
        songname=findViewById(R.id.songname);
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        top= findViewById(R.id.top);
        centrebrightandvolume= findViewById(R.id.centrebrightandvolume);
        upanddown= findViewById(R.id.upanddown);
        upanddowntext= findViewById(R.id.upanddowntext);
        below= findViewById(R.id.below);
        subtitles = findViewById(R.id.subtitles);
        subtitlesdown = findViewById(R.id.subtitlesdown);
        animBUp = AnimationUtils.loadAnimation(this, R.anim.move_up);
        animBDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        animTUp = AnimationUtils.loadAnimation(this, R.anim.top_up);
        animTDown = AnimationUtils.loadAnimation(this, R.anim.top_down);
        animrightin = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
        animrightout = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);
        pauseAndResume = findViewById(R.id.btnPauseResume);
        overlayLayer = new Layer(this);
        redLayer = new Layer(this);
        greenLayer = new Layer(this);
        blueLayer = new Layer(this);
    }
    /**
     * Hides the top bar, bottom bar and orientation button with slide-out animations, and resets
     * the op, eqa, bri and onopen flags to 0.
     */
    public void allclose(){
        findViewById(R.id.cinema).setVisibility(View.GONE);
        findViewById(R.id.below).setVisibility(View.INVISIBLE);
        findViewById(R.id.changeori).setVisibility(View.GONE);
        onopen=0;
        below.startAnimation(animBDown);
        top.startAnimation(animTUp);
        findViewById(R.id.top).setVisibility(View.GONE);
        findViewById(R.id.changeori).setVisibility(View.GONE);
        op=0;
        eqa=0;
        bri=0;
        findViewById(R.id.centrebrightandvolume).setVisibility(View.GONE);
    }
    /**
     * Reverse of allclose: shows the bars with slide-in animations and sets onopen to 1.
     */
    public void openall(){
        findViewById(R.id.cinema).setVisibility(View.VISIBLE);
        below.startAnimation(animBUp);
        top.startAnimation(animTDown);
        findViewById(R.id.below).setVisibility(View.VISIBLE);
        findViewById(R.id.changeori).setVisibility(View.VISIBLE);
        onopen=1;
        findViewById(R.id.top).setVisibility(View.VISIBLE);
    }
    public void onSwipeBottom() {
        findViewById(R.id.centrebrightandvolume).setVisibility(View.VISIBLE);
        // Only touches right of the middle count: with wei 1080, x must exceed 540. The label
        // shows the volume read before the change.
        if(wei/2 < x){
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Flag 0 changes the volume without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume-1, 0);
            upanddown.setImageResource(R.drawable.volume_icon);
            upanddowntext.setText(""+currentVolume);
        }
    }

    public void onSwipeTop() {
        findViewById(R.id.centrebrightandvolume).setVisibility(View.VISIBLE);
        if(wei/2 < x){
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume+1, 0);
            upanddown.setImageResource(R.drawable.volume_icon);
            upanddowntext.setText(""+currentVolume);
        }
    }
    @Override
    protected void onPause() {
        // Saves the position for onRestart. Setting keepPolling to false stops the progress loop after its
        // current pass.
        redLayer=null;
        greenLayer=null;
        blueLayer = null;
        overlayLayer = null;
        pausedPosition=videoView.getCurrentPosition();
        videoView.pause();
        super.onPause();
        keepPolling=false;
    }

    @Override
    protected void onRestart() {
        // Resumes at the saved position. Setting keepPolling to true right after starting the thread is in
        // time, because the new loop first sleeps a second before checking it.
        videoView.seekTo(pausedPosition);
        videoView.start();
        startingUp();
        keepPolling=true;
        super.onRestart();
    }
    /**
     * Formats milliseconds as HH:MM:SS; 3,725,000 ms gives 1 h, 2 min, 5 s, so "01:02:05".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        return buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds)).toString();
    }
    private void startingUp(){
        totaltime.setText(getTimeString(vDuration));
        totaltime.setTypeface(type);
        currenttime.setTypeface(type);
        songname.setTypeface(type);
        // Polls once a second and posts the UI work to the main thread, since views may only be
        // touched there. The activity also finishes when the position equals vDuration exactly.
        // Any exception, interruption included, ends the loop.
        Thread th = new Thread() {
            @Override
            public void run() {
                try {

                    do {
                        sleep(1000);
                        runOnUiThread(() -> {
                            seek_bar.setProgress(videoView.getCurrentPosition());
                            currenttime.setText(getTimeString(videoView.getCurrentPosition()));

                            if(videoView.getCurrentPosition()==vDuration )
                                finish();

                        });
                    } while (keepPolling == true && progressThread == this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Published before start, so an older loop sees a different thread at its next check and
        // ends.
        progressThread = th;
        th.start();
    }
    /**
     * Stops playback before finishing, so the player's resources are freed.
     */
    public void onback(View v) {
        videoView.stopPlayback();
        finish();
    }
    @Override
    public void onBackPressed() {
        // In direct mode, back always finishes. Otherwise a visible help overlay is hidden first,
        // and only the next press goes back.
        if (direct==1){
            finish();
        }else {
            if (findViewById(R.id.helpneed).getVisibility() == View.VISIBLE) {
                findViewById(R.id.helpneed).setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }
    /**
     * A file Uri yields its last path segment. A content Uri yields the TITLE column of the first
     * row. Any other scheme yields null.
     */
    public String getFilename(Uri uri) {
        Context mContext = this.getApplicationContext();
        String filename = null;
        String uriString = uri.getScheme();
        if ( uriString.equals("file") ) { //If scheme is a File
            filename = uri.getLastPathSegment();
        } else if (uriString.equals("content")){ //If scheme is a content
            final String[] proj = { MediaStore.Files.FileColumns.TITLE  };
            Cursor cursor = mContext.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                cursor.moveToFirst();
                filename = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return filename;
    }
    public void runonetime(){
        // The "firstboot" flag in BOOT_PREF defaults to true. It is set to false after the overlay
        // is first shown.
        if (getSharedPreferences("BOOT_PREF", MODE_PRIVATE).getBoolean("firstboot",true)){
            findViewById(R.id.helpneed).setVisibility(View.VISIBLE);
            getSharedPreferences("BOOT_PREF", MODE_PRIVATE).edit().putBoolean("firstboot",false).apply();
        }
    }
}
