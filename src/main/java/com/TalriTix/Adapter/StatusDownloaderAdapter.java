/*
 * Lists status media files, showing each statusItem as an image card or a video card according to
 * its StatusItemType (0 image, 1 video). Image cards decode the file into an ImageView, share it
 * by inserting the bitmap into MediaStore, and save it into a folder named after the app on
 * external storage. Video cards play in a VideoView with a MediaController and a play button,
 * share through a FileProvider URI, and save by copying the file into the same folder. The
 * constructor sets a static context that MediaTypeViewHolder reads, so an adapter must exist
 * before any video holder is built. Fields such as mediaPlayer, uri and the focused-layout views
 * are shared by every item.
 */
package com.TalriTix.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.TalriTix.R;
import com.TalriTix.Utility;
import com.TalriTix.model.statusItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class StatusDownloaderAdapter extends RecyclerView.Adapter {

    /**
     * These codes must equal the StatusItemType values in the list, since both getItemViewType and
     * onBindViewHolder switch on them.
     */
    public static final int IMAGE_TYPE = 0;
    public static final int VEDIO_TYPE = 1;
    public ArrayList<statusItem> StatusList;
    String StatusPath;
    /**
     * Static, so a newly constructed adapter replaces it for all holders; it is cast to Activity
     * for dialogs, so it must be an Activity.
     */
    static Context context;
    Bitmap bitmap;
    RecyclerView recyclerView;
    /**
     * Overwritten by each video bind, so it holds only the last bound video's URI.
     */
    Uri uri = null;

    /**
     * These two views are shared by every video holder's scroll listener, not kept per item.
     */
    private  View currentFocusedLayout;
    private  View oldFocusedLayout;

    MediaPlayer mediaPlayer;

    public StatusDownloaderAdapter(Context cnt, ArrayList<statusItem> StatusItemList, String path, RecyclerView recyclerView) {
        context = cnt;
        StatusList = StatusItemList;
        StatusPath = path;
        this.recyclerView = recyclerView;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than the two codes.
        RecyclerView.ViewHolder holder = null;

        View itemView;
        switch (viewType) {
            case IMAGE_TYPE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false);
                holder = new MyviewHolder(itemView);
                break;
            case VEDIO_TYPE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_video_item, parent, false);
                holder = new MediaTypeViewHolder(itemView);
                break;

        }

        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // StatusItemType chooses the branch, and it has to match the layout picked by
        // getItemViewType for the same position, or the holder casts fail.
        switch (StatusList.get(position).StatusItemType) {
            case IMAGE_TYPE:

                try {

                    ((MyviewHolder) holder).iv.setImageBitmap(BitmapFactory.decodeFile(StatusList.get(position).StatusItemFile.getAbsolutePath()));
                } catch (Exception e) {
                    Log.d("E", e.getMessage().toString());
                }

                ((MyviewHolder) holder).ImgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Drawable mDrawable = ((MyviewHolder) holder).iv.getDrawable();
                        // The share action re-encodes whatever bitmap is currently shown and
                        // inserts it into MediaStore. insertImage returns null on failure, and
                        // the user is told instead.
                        bitmap = ((BitmapDrawable) mDrawable).getBitmap();

                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Image Description", null);
                        if (path == null) {
                            Utility.showResponseErrorDilaog((Activity) context, "Image could not be shared");
                            return;
                        }
                        Uri uri = Uri.parse(path);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is fixed at image/jpeg even for GIF files, since the
                        // shared content is the re-encoded bitmap.
                        sendIntent.setType("image/jpeg");

                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        context.startActivity(Intent.createChooser(sendIntent, "Share Image"));
                    }
                });

                ((MyviewHolder) holder).ImgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The path supplies the MIME type and file name, but the JPEG branch of
                        // SaveImage writes the bitmap currently shown in iv.
                        SaveImage(context, StatusList.get(position).StatusItemFile.getAbsolutePath(), ((MyviewHolder) holder).iv);
                    }
                });
                break;

            case VEDIO_TYPE:

                try {
                    // Uri.parse on a plain path gives a URI with no scheme, which VideoView treats
                    // as a local file path.
                    uri = Uri.parse(StatusList.get(position).StatusItemFile.getAbsolutePath());
                    ((MediaTypeViewHolder) holder).videoView.setVideoURI(uri);
                    ((MediaTypeViewHolder) holder).videoView.requestFocus();
                } catch (Exception e) {
                    Log.d("Eee", e.getMessage().toString());

                }

                ((MediaTypeViewHolder) holder).ImgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The path round-trips through a Uri, and saveVideo reads it back with
                        // getPath; for example "/dir/a.mp4" gives back "/dir/a.mp4" and the file
                        // name "a.mp4".
                        saveVideo(Uri.parse(StatusList.get(position).StatusItemFile.getAbsolutePath()));

                    }
                });

                ((MediaTypeViewHolder) holder).ImgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("video/*");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Status");
                        sendIntent.putExtra(Intent.EXTRA_TITLE, "Video for Status");
                        // getUriForFile needs a provider declared with the authority package name
                        // plus ".fileprovider" whose paths cover the status file; otherwise it
                        // throws IllegalArgumentException.
                        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", StatusList.get(position).StatusItemFile));
                        // Lets the receiving app read the content URI without holding storage
                        // permission itself.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        context.startActivity(Intent.createChooser(sendIntent, "Share Video"));

                    }
                });

                ((MediaTypeViewHolder) holder).videoView.setOnPreparedListener(new MediaPlayer.
                        OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Keeps the last prepared player from any item, not this one specifically.
                        mediaPlayer = mp;
                        // Starting and pausing at once leaves the prepared video paused at its
                        // beginning until the user taps.
                        mp.start();
                        mp.pause();
                    }
                });


                ((MediaTypeViewHolder) holder).videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        try {
                            mediaPlayer = mp;
                            // At completion the player has normally stopped, so the play button is
                            // shown again for a replay.
                            if (mp.isPlaying()) {

                                ((MediaTypeViewHolder) holder).img_play.setVisibility(View.GONE);
                            } else {
                                ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {

                        }
                    }
                });


                ((MediaTypeViewHolder) holder).videoView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A touch toggles playback; on pause, show(0) keeps the controller visible
                        // until it is hidden explicitly.
                        if (((MediaTypeViewHolder) holder).videoView.isPlaying()) {
                            ((MediaTypeViewHolder) holder).videoView.pause();
                            ((MediaTypeViewHolder) holder).mediaController.show(0);
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);
                        } else {
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.GONE);
                            ((MediaTypeViewHolder) holder).videoView.start();
                        }
                        // Returning false leaves the event unconsumed, so the VideoView still gets
                        // its own touch handling.
                        return false;
                    }
                });


                ((MediaTypeViewHolder) holder).img_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as the touch handler, but it leaves the controller alone.
                        if (((MediaTypeViewHolder) holder).videoView.isPlaying()) {

                            ((MediaTypeViewHolder) holder).videoView.pause();
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);


                        } else {
                            ((MediaTypeViewHolder) holder).img_play.setVisibility(View.GONE);
                            ((MediaTypeViewHolder) holder).videoView.start();
                        }
                    }
                });


                // Each video holder keeps one scroll listener: the one from its last bind is
                // replaced. Each one pauses only the holder it captured.
                recyclerView.removeOnScrollListener(((MediaTypeViewHolder) holder).scrollListener);
                ((MediaTypeViewHolder) holder).scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only a settled scroll is handled, not every intermediate drag or fling
                        // state.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The cast requires a LinearLayoutManager (or subclass); the result is
                            // -1 when no item is completely visible, which the check below skips.
                            int positionView=((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            Log.i("VISISBLE",""+positionView);
                            if (positionView>=0) {
                                // Because oldFocusedLayout is shared, once any listener has stored
                                // a view, every listener that runs afterwards pauses its own
                                // video, whether or not its item is the one in view; on the very
                                // first idle, the first listener pauses nothing.
                                if(oldFocusedLayout!=null ) {
                                    ((MediaTypeViewHolder) holder).videoView.pause();
                                   ((MediaTypeViewHolder) holder).img_play.setVisibility(View.VISIBLE);
                                }

                                // Both fields end up pointing at the view of the first completely
                                // visible item.
                                currentFocusedLayout=((LinearLayoutManager)recyclerView.getLayoutManager()).findViewByPosition(positionView);

                                oldFocusedLayout=currentFocusedLayout;
                            }


                        }
                    }
                };
                recyclerView.addOnScrollListener(((MediaTypeViewHolder) holder).scrollListener);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps StatusItemType straight to the layout code used by onCreateViewHolder.
        switch (StatusList.get(position).StatusItemType) {
            case IMAGE_TYPE:
                return IMAGE_TYPE;
            case VEDIO_TYPE:
                return VEDIO_TYPE;
        }
        // -1 for an unknown StatusItemType leads onCreateViewHolder to return null.
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Each statusItem is one row, whether image or video.
        return StatusList.size();

    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {
        TextView ImgShare, ImgDownload;
        ImageView iv;
        public MyviewHolder(View itemView) {
            super(itemView);
            ImgShare=(TextView) itemView.findViewById(R.id.ivShare);
            ImgDownload=(TextView) itemView.findViewById(R.id.ivDownload);
            iv=(ImageView) itemView.findViewById(R.id.iv);

        }
    }


    public  static class MediaTypeViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        TextView ImgShare,ImgDownload;
        ImageButton img_play;
        MediaController mediaController;
        RecyclerView.OnScrollListener scrollListener;


        public MediaTypeViewHolder(View itemView) {
            super(itemView);
            videoView=(VideoView) itemView.findViewById(R.id.Video);
            ImgShare=(TextView) itemView.findViewById(R.id.ivShare);
            img_play=(ImageButton) itemView.findViewById(R.id.img_play);
            ImgDownload=(TextView) itemView.findViewById(R.id.ivDownload);
            // Reads the adapter's static context, which is null if no adapter has been constructed
            // yet.
            mediaController= new MediaController(context);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);


        }
    }

    /**
     * Derives a MIME type from the path's extension, e.g. "/dir/a.jpg" gives "jpg" and then
     * "image/jpeg"; it returns null when the extension is not recognised.
     */
    public static String GetExstation(String filepath) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(filepath);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public void SaveImage(Context ctx, String pathofImage, ImageView imgview) {

        String mimetype = GetExstation(pathofImage);

        // A null mimetype throws a NullPointerException here, which the catch below reports, as
        // it does any I/O failure.
        try {
            // Only JPEG and GIF are handled; any other type, such as image/png, saves nothing and
            // shows no message.
            if (mimetype.equals("image/jpeg")) {


                // The saved file keeps the source name, e.g. "/dir/b/c.jpg" gives "c.jpg".
                String ImageName = pathofImage.substring(pathofImage.lastIndexOf('/') + 1);

                // The target folder is the external storage root plus the app_name string.
                File sd1 = new File(Environment.getExternalStorageDirectory().toString() + "/" + ctx.getResources().getString(R.string.app_name));

                File dest1 = new File(sd1, ImageName);
                // An existing file with the same name is kept and reported as already saved, never
                // overwritten.
                if (!dest1.exists()) {
                    sd1.mkdirs();
                    File dest = new File(sd1, ImageName);
                    FileOutputStream out = new FileOutputStream(dest);

                    Bitmap bmp = ((BitmapDrawable) imgview.getDrawable()).getBitmap();

                    // The shown bitmap is re-encoded as JPEG at quality 100 rather than the source
                    // bytes being copied.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    // The same dialog helper is used for success messages as well as errors.
                    Utility.showResponseErrorDilaog((Activity) ctx, "Image downloaded succesfully");
                } else {
                    Utility.showResponseErrorDilaog((Activity) ctx, "Already Saved Image");
                }
            } else if (mimetype.equals("image/gif")) {


                // GIFs are copied byte for byte so their animation survives; without an exists
                // check, copyFile replaces any file of the same name.
                String ImageName = pathofImage.substring(pathofImage.lastIndexOf('/') + 1);

                File sd1 = new File(Environment.getExternalStorageDirectory().toString() + "/" + ctx.getResources().getString(R.string.app_name));
                sd1.mkdirs();
                File dest1 = new File(sd1, ImageName);

                FileUtils.copyFile(new File(pathofImage), dest1);
                Utility.showResponseErrorDilaog((Activity) ctx, "Image downloaded succesfully");
            }
        } catch (Exception e) {
            Utility.showResponseErrorDilaog((Activity) ctx, "Image could not be saved");
        }
    }



    protected void saveVideo(Uri uri) {
        ///Video Part


        String Sourcepath = uri.getPath();
        // The name after the last '/' becomes the saved file's name.
        String FileName = Sourcepath.substring(Sourcepath.lastIndexOf('/') + 1);
        File source = new File(Sourcepath);

        File sd = new File(Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.app_name));


        // mkdirs returns false when the folder already exists, and that result is not needed here.
        sd.mkdirs();
        File dest = new File  (sd.getAbsolutePath(), FileName);
        // As with images, an existing file of the same name is left alone and reported as already
        // saved.
        if (!dest.exists()) {
            try {
                // An IOException from the copy is logged and reported to the user, so the caller
                // never sees it.
                FileUtils.copyFile(source, dest);

                Utility.showResponseErrorDilaog((Activity) context, " Video downloaded succesfully");
            } catch (IOException e) {
                e.printStackTrace();
                Utility.showResponseErrorDilaog((Activity) context, "Video could not be saved");
            }
        } else {
            Utility.showResponseErrorDilaog((Activity) context, "Already Saved Video");

        }

    }



}
