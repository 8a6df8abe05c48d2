/*
 * Binds a list of InstaDetail entries to a RecyclerView as image rows, video rows, or a loading
 * row for each null entry, with share and download actions on each media row. A scroll listener
 * added in the constructor calls the load-more listener when the last visible row comes within
 * five rows of the end, then makes no more calls until setLoaded clears isLoading. Image rows load
 * through Picasso and share the shown bitmap through MediaStore, while download buttons pass the
 * URL to DownloadImageService. Video sharing goes through downloadvideo, which fills a file under
 * external storage on a background task and shares it through a FileProvider URI once the file
 * exists.
 */
package com.TalriTix.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.TalriTix.ConnectionDetector;
import com.TalriTix.R;
import com.TalriTix.Utility;
import com.TalriTix.interfaces.OnLoadMoreListener;
import com.TalriTix.model.InstaDetail;
import com.TalriTix.service.DownloadImageService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class CustomInstaviewAdapter extends RecyclerView.Adapter {
    LinearLayoutManager linearLayoutManager;
    private ArrayList<InstaDetail> imageInfoArrayList;
    /**
     * Static so that the static MediaTypeViewHolder can build its MediaController; each new
     * adapter overwrites it.
     */
    public static Context context;
    ConnectionDetector connectionDetector;
    public static int positionone;
    /**
     * Shared by all video rows: it holds whichever player last reported prepared or completed.
     */
    MediaPlayer mediaPlayer;
    Uri uri = null;
    /**
     * Target of the current video share. downloadvideo sets it before the task starts, and the
     * task and onPostExecute read it later.
     */
    File file;
    Bitmap bitmap;
    Activity activity;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Example: with 20 items and item 15 the last visible, 20 <= 15 + 5, so a load is requested.
     */
    private int visibleThreshold = 5;
    /**
     * True from a load-more request until the caller calls setLoaded.
     */
    private boolean isLoading;
    /**
     * Both focus fields are shared by the scroll listeners of every video row, not kept per row.
     */
    private View oldFocusedLayout;
    private View currentFocusedLayout;
    RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * 0 and 1 match InstaDetail.type; 2 is used only for null entries.
     */
    public static final int IMAGE_TYPE = 0;
    public static final int VEDIO_TYPE = 1;
    private final int VIEW_TYPE_LOADING = 2;

    public CustomInstaviewAdapter(Context context, ArrayList<InstaDetail> imageInfoArrayList, RecyclerView myrecyclerView) {
        this.imageInfoArrayList = imageInfoArrayList;
        this.recyclerView = myrecyclerView;
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;

        // The layout manager is read once here, so it must be a LinearLayoutManager that is
        // already set on the RecyclerView.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Checked on every scroll event; the isLoading flag keeps one request from
                    // being sent many times while the end stays in view.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so a listener added later is
                        // not called until setLoaded runs.
                        isLoading = true;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // A view type that no case matches, such as -1 from getItemViewType, leaves vh null.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case IMAGE_TYPE:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.status_item, parent, false);
                vh = new MyviewHolder(itemView);
                break;
            case VEDIO_TYPE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.status_video_item, parent, false);
                vh = new MediaTypeViewHolder(itemView);
                break;
            case VIEW_TYPE_LOADING:

                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                vh = new LoadingViewHolder(itemView);
                break;
        }
        return vh;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Null for the loading row, whose case does not read it.
        final InstaDetail imageInfo = imageInfoArrayList.get(position);
        // The loading row is a null entry, so the row's view type decides, not the item.
        switch (holder.getItemViewType()) {
            case IMAGE_TYPE:
                try {
                    // Picasso decodes the image at 270 by 270 pixels; a failure to start the load
                    // is only logged.
                    Picasso.with(context).load(imageInfo.ImgUrl).resize(270, 270).into(((MyviewHolder) holder).iv);
                } catch (Exception e) {
                    Log.d("E", e.getMessage().toString());
                }
                ((MyviewHolder) holder).ImgShare.setOnClickListener(new View.OnClickListener()   {
                    @Override
                    public void onClick(View v) {
                        Drawable mDrawable = ((MyviewHolder) holder).iv.getDrawable();
                        // Until the image has loaded there is no bitmap to share.
                        if (!(mDrawable instanceof BitmapDrawable)) {
                            return;
                        }
                        bitmap = ((BitmapDrawable) mDrawable).getBitmap();
                        // Each tap adds a new image to MediaStore; insertImage returns that
                        // entry's URI as a string, or null when the insert fails.
                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Image Description", null);
                        if (path == null) {
                            Utility.showResponseErrorDilaog(activity, "Image could not be shared");
                            return;
                        }
                        Uri uri = Uri.parse(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        context.startActivity(Intent.createChooser(intent, "Share Image"));
                    }
                });
                ((MyviewHolder) holder).ImgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The service gets the URL and a type extra; the dialog shows as soon as
                        // the service is started, not when the download ends.
                        Intent in = new Intent(context, DownloadImageService.class);
                        in.putExtra("url", imageInfo.ImgUrl);
                        in.putExtra("type", "image");
                        context.startService(in);
                        new AlertDialog.Builder(activity)
                                .setMessage(imageInfo.profileName + " - Image  successfully ")
                                .setCancelable(false)
                                .setNegativeButton("OK", null)
                                .show();
                    }
                });
                break;
            case VEDIO_TYPE:
                try {
                    // The uri field is overwritten on each video bind, so it holds the URI of the
                    // row bound last.
                    uri = Uri.parse(imageInfo.ImgUrl);
                    ((MediaTypeViewHolder) holder).videoView.setVideoURI(uri);
                    ((MediaTypeViewHolder) holder).videoView.requestFocus();
                } catch (Exception e) {
                    Log.d("Eee", e.getMessage().toString());
                }
                ;
                ((MediaTypeViewHolder) holder).ImgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent in = new Intent(context, DownloadImageService.class);
                        in.putExtra("url", imageInfo.ImgUrl);
                        in.putExtra("type", "video");
                        context.startService(in);
                        new AlertDialog.Builder(activity)
                                .setMessage(imageInfo.profileName + " - Video  successfully ")
                                .setCancelable(false)
                                .setNegativeButton("OK", null)
                                .show();
                    }
                });
                ((MediaTypeViewHolder) holder).ImgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                // The share needs the file on disk, so the holder's progress bar
                                // and video view are passed in to be switched while downloading.
                                downloadvideo(imageInfo.ImgUrl, ((MediaTypeViewHolder) holder).progress, ((MediaTypeViewHolder) holder).videoView);
                    }
                });


                ((MediaTypeViewHolder) holder).videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        // Starting and then pausing at once leaves the row paused at the start
                        // rather than playing on its own.
                        mediaPlayer = mp;
                        mp.start();
                        mp.pause();

                    }
                });
                ((MediaTypeViewHolder) holder).videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override

                    public void onCompletion(MediaPlayer mp) {
                        try {
                            mediaPlayer = mp;
                            // After playback ends the player is usually not playing, so the play
                            // button is shown again.
                            if (mp.isPlaying()){
                                ((MediaTypeViewHolder) holder).img_play.setVisibility(View.GONE);
                            }else {
                                ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                ((MediaTypeViewHolder) holder).videoView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // A touch toggles playback; on pause the controller is shown with timeout
                        // 0, which keeps it up until hidden.
                        if(((MediaTypeViewHolder) holder).videoView.isPlaying()){
                            ((MediaTypeViewHolder) holder).videoView.pause();
                            ((MediaTypeViewHolder) holder).mediaController.show(0);
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);
                        }else {
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.GONE);
                            ((MediaTypeViewHolder) holder).videoView.start();
                        }
                        // Returning false leaves the touch unconsumed, so the VideoView still
                        // handles it.
                        return false;
                    }
                });
                ((MediaTypeViewHolder) holder).img_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play button toggles the same way as a touch, without the controller.
                        if(((MediaTypeViewHolder) holder).videoView.isPlaying()){
                            ((MediaTypeViewHolder) holder).videoView.pause();
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);

                        }else {
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.GONE);
                            ((MediaTypeViewHolder) holder).videoView.start();
                        }
                    }
                });
                // Each video holder keeps one scroll listener: the one from its last bind is
                // replaced.
                recyclerView.removeOnScrollListener(((MediaTypeViewHolder) holder).scrollListener);
                ((MediaTypeViewHolder) holder).scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Acts only once scrolling has stopped, not on each frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // This returns -1 when no row is fully visible, which the check below
                            // skips.
                            int positionView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            Log.i("VISISBLE", positionView + "");
                            if (positionView >= 0){
                                // As oldFocusedLayout is shared, once any settle has recorded a
                                // view each video listener pauses its own row's video on every
                                // later settle.
                                if (oldFocusedLayout != null) {
                                    //Pause the video
                                    ((MediaTypeViewHolder) holder).videoView.pause(); //pause the video
                                    ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);
                                }
                                currentFocusedLayout = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                        .findViewByPosition(positionView);
                                oldFocusedLayout = currentFocusedLayout;
                            }
                        }
                    }
                };
                recyclerView.addOnScrollListener(((MediaTypeViewHolder) holder).scrollListener);
                break;
            case VIEW_TYPE_LOADING:
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count includes any null loading entry.
        return imageInfoArrayList.size();
    }

    /**
     * The caller calls this after appending items, so the next approach to the end can request
     * another load.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with type 1 gives VEDIO_TYPE, type 2 gives -1, and a null entry gives
        // VIEW_TYPE_LOADING.
        return imageInfoArrayList.get(position) != null ? imageInfoArrayList.get(position).type == 0 ? IMAGE_TYPE :
                imageInfoArrayList.get(position).type == 1 ? VEDIO_TYPE : -1 : VIEW_TYPE_LOADING;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each entry's hashCode rather than its position.
        return imageInfoArrayList.get(position).hashCode();
    }

    public void showNetworkDilaog() {
        // The dialog cannot be cancelled by back or outside touch; only its two buttons close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set title
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name)).setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        })

                // set dialog message
                .setMessage("This feature required Internet.Please Start Internet")
                .setPositiveButton("Setting",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Opens the system settings screen with request code 0 on the
                                // adapter's activity.
                                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                            }
                        })

        ;
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    public void shareItem(String url) {
        // On success the loaded bitmap is saved to a local file and shared; a failed load does
        // nothing.
        Picasso.with(activity).load(url).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                // getLocalBitmapUri returns null if the file could not be written.
                i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                activity.startActivity(Intent.createChooser(i, "Share Image"));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The current time in milliseconds makes each share file name distinct within the
            // app's own pictures directory.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on it.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A file URI on success, null after an IOException.
        return bmpUri;
    }
    public void downloadvideo(String imageUrl, ProgressBar progress, VideoView videoView){
        // The directory is the external storage root, then the app_name string, then the
        // video_path string, created below if absent.
        String path = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/" + context.getResources().getString(R.string.video_path);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the URL's last path segment.
        String filename = getImageName(imageUrl);
        file = new File(path, filename);
        try {
            // createNewFile returns true only when it made a new empty file, so the first share of
            // a URL downloads it and later shares reuse the file on disk.
            if (file.createNewFile()) {
                file.createNewFile();
                DownloadAsnc(imageUrl, progress, videoView);
            } else {
                // The file already exists, so it is shared at once.
                progress.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                // The authority is the package name plus ".fileprovider"; getUriForFile throws if
                // no configured root covers the file, and the catch below then shows the error
                // dialog.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, "Share Video"));
            }
        } catch (Exception e) {
            // Any failure, including a createNewFile IOException, shows this message instead of
            // sharing.
            Utility.showResponseErrorDilaog(activity, "Video could not be shared");
        }
    }
    public void DownloadAsnc(final String imageUrl, final ProgressBar progress, final VideoView videoView) {
        // The URL comes from the captured imageUrl, not from the task's parameters, and the bytes
        // go into the file field.
        class downloadasync extends AsyncTask<String, String, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the download: the spinner replaces the video.
                progress.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    FileOutputStream fileOutput = new FileOutputStream(file);
                    InputStream inputStream = urlConnection.getInputStream();
                    // getContentLength is -1 when the server gives no length; the value is only
                    // logged.
                    int totalSize = urlConnection.getContentLength();
                    int downloadedSize = 0;
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                    }
                    fileOutput.close();
                    // A finished download returns here, skipping the delete below.
                    return null;
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                } catch (final IOException e) {
                    e.printStackTrace();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                // A failed download leaves no file, so onPostExecute shares nothing and the next
                // share downloads again.
                file.delete();
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // The share runs only when the download left a file.
                progress.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // The file field is read again here, after the download has finished.
                if (file.exists()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(share, "Share Video"));
                }
                super.onPostExecute(s);
            }
        }
        // execute runs tasks one at a time on AsyncTask's default serial executor.
        new downloadasync().execute();
    }
    private String getImageName(String imgUrl) {
        // Example: "a/b/clip.mp4" gives "clip.mp4"; with no slash, lastIndexOf returns -1 and the
        // whole string is kept.
        String url = imgUrl.substring(imgUrl.lastIndexOf('/') + 1, imgUrl.length());
        return url;
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Built from the static context, so its MediaController uses the adapter constructed most
     * recently.
     */
    public static class MediaTypeViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        TextView ImgShare;
        ProgressBar progress;
        ImageButton img_play;
        TextView ImgDownload;
        MediaController mediaController;
        /**
         * Null until the first bind, then the listener that bind added to the RecyclerView.
         */
        RecyclerView.OnScrollListener scrollListener;
        public MediaTypeViewHolder(View itemView) {
            super(itemView);
            videoView = (VideoView) itemView.findViewById(R.id.Video);
            ImgShare = (TextView) itemView.findViewById(R.id.ivShare);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            img_play = (ImageButton) itemView.findViewById(R.id.img_play);
            ImgDownload = (TextView) itemView.findViewById(R.id.ivDownload);
            mediaController = new MediaController(context);
            // The controller is anchored to the video view and attached to it, so the touch
            // handler can show it.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);


        }
    }
    public static class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView ImgShare, ImgDownload;

        public MyviewHolder(View itemView) {
            super(itemView);
            ImgShare = (TextView) itemView.findViewById(R.id.ivShare);
            ImgDownload = (TextView) itemView.findViewById(R.id.ivDownload);
            iv = (ImageView) itemView.findViewById(R.id.iv);

        }
    }
}
