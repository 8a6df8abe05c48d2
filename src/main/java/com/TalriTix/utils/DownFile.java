/*
 * Downloads an APK from the URL passed in the launching intent's "DownloadUrl" extra and hands it
 * to the system installer. onCreate starts ProgressThread, which scans installed app labels and
 * posts a Result code to handler. handler, on the main thread, then starts DownloadFileAsync (code
 * 3), asks first (code 0) or shows an error (code 1). DownloadFileAsync streams the file into the
 * app's files directory behind a progress dialog and calls installApk on success. The outer fields
 * fileUrl, FileName and pd are shared between the activity and its inner classes.
 */
package com.TalriTix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.TalriTix.ConnectionDetector;
import com.TalriTix.R;
import com.TalriTix.Utility;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class DownFile extends Activity
{
	// Progress Dialog
	public ProgressDialog pd;
	private Button DownloadFileBtn;
	private ProgressThread progThread;
	private Button _btnContacttUs;
	private SharedPreferences sp;
	private String BuildVersionPath = "";
	private Intent intent;
	ConnectionDetector cn;
	String exception = "";
	/**
	 * Set once in onCreate, then read by doInBackground both for the connection and for the saved
	 * file name.
	 */
	String fileUrl = "";
	/**
	 * Filled in by doInBackground from the text after the last '/' of fileUrl; a URL ending in
	 * /files/app.apk gives "app.apk".
	 */
	String FileName = "";
	boolean flag = false;
	private ImageView _imgLogo;
	private String AppName;
	private int VersionCode;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadfile);
		fileUrl = getIntent().getStringExtra("DownloadUrl");
		// handler is built during field initialisation, before onCreate runs, so the messages this
		// thread posts are handled on the main thread, where dialogs may be shown.
		progThread = new ProgressThread(handler);
		progThread.start();
	}

	// Handler to display the result

	final Handler handler = new Handler()
	{
		// Branches on the "Result" int in the message bundle; codes other than 0, 1 and 3 are
		// ignored.
		@Override
		public void handleMessage(Message msg)
		{
			int result = msg.getData().getInt("Result");

			if (result == 0)
			{
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						switch (which)
						{
						case DialogInterface.BUTTON_POSITIVE:

							// Only the positive button starts a download; "No" matches no case in
							// the switch and just closes the dialog.
							new DownloadFileAsync().execute();

							break;

						}
					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(
						DownFile.this);
				builder.setTitle("Information");
				builder.setMessage("New App\n\nDo you want to Download?")
						.setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();

			} else if (result == 1)
			{
				String errorMessage = msg.getData().getString("Error");
				// Code 1 carries the exception text that ProgressThread packed under "Error".
				Utility.showResponseErrorDilaog(DownFile.this, errorMessage);
			} else if (result == 3)
			{
				// Download the file and install it
				new DownloadFileAsync().execute();
			}
		}
	};

	/**
	 * Returns true for every key, so no key event reaches the default handling; Back also closes
	 * the activity with RESULT_OK.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
		return true;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CANCELED)
		{
			finish();

			Intent intent = new Intent();
			setResult(RESULT_CANCELED, intent);
		}
	}

	/**
	 * With getSysPackages false, packages whose versionName is null are skipped. Each kept package
	 * adds its display label and versionCode.
	 */
	private ArrayList<PInfo> getInstalledApps(boolean getSysPackages)
	{
		ArrayList<PInfo> res = new ArrayList<PInfo>();
		List pm = getPackageManager().getInstalledPackages(0);

		for (int i = 0; i < pm.size(); i++)
		{
			PackageInfo p = (PackageInfo) pm.get(i);
			if ((!getSysPackages) && (p.versionName == null))
			{
				continue;
			}
			PInfo newInfo = new PInfo();
			newInfo.appname = p.applicationInfo.loadLabel(getPackageManager())
					.toString();

			newInfo.versionCode = p.versionCode;
			res.add(newInfo);
		}
		return res;
	}

	/**
	 * Holder for one installed package's label and version code, filled only by getInstalledApps.
	 */
	class PInfo
	{
		private String appname = "";
		private int versionCode = 0;
	}

	// Installs the apk to the device
	private void installApk(File file)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The authority is the package name plus ".fileprovider". A FileProvider with exactly
			// that authority must be registered in the manifest, or getUriForFile throws and the
			// catch below shows the failure dialog.
			Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			// The file lives in app-private storage, so the installer can read the content URI
			// only through this grant.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			DownFile.this.startActivity(Intent.createChooser(intent, "Install"));
		} catch (final Exception e)
		{
			Utility.showResponseErrorDilaog(this, "Install failed\n\nPlease try again");
		}
	}

	// Task Class
	class DownloadFileAsync extends AsyncTask<String, String, String> implements
			DialogInterface.OnDismissListener
	{
		/**
		 * Running byte count of the download, used for the progress percentage.
		 */
		int total;

		/**
		 * Stays null unless the download completes; onPostExecute takes null as failure.
		 */
		File file = null;
		int count = 0;
		File outputFile;
		URLConnection connection;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			DownFile.this.pd = new ProgressDialog(DownFile.this);
			DownFile.this.pd.setTitle("Please Wait");
			DownFile.this.pd.setMessage("Downloading...");
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Back and outside touches can't close the dialog, so the Cancel button is the only
			// way out, and it also finishes the activity.
			pd.setCancelable(false);
			DownFile.this.pd.setButton("Cancel",
					new DialogInterface.OnClickListener()
					{

						public void onClick(DialogInterface arg0, int arg1)
						{
							pd.dismiss();
							finish();
						}
					});
			// Every dismissal, including the one in onPostExecute, runs onDismiss, which cancels
			// this task.
			pd.setOnDismissListener(this);
			pd.show();

		}

		@Override
		protected String doInBackground(String... aurl)
		{
			try
			{

				URL url = new URL(fileUrl);
				URLConnection conn = url.openConnection();
				// Negative when the server sends no length; progress is then never published and
				// the bar stays at 0.
				int contentLength = conn.getContentLength();
				FileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
				DataInputStream stream = new DataInputStream(url.openStream());

				// The app's own folder, which no other app can write to before the install
				file = new File(getFilesDir(), FileName);
				FileOutputStream fos = new FileOutputStream(file);
				InputStream is = conn.getInputStream();

				byte[] buffer = new byte[4096];
				int len1 = 0;

				// read returns -1 at end of stream; each chunk of up to 4096 bytes is written as
				// it arrives.
				while ((len1 = is.read(buffer)) != -1)
				{
					total += len1;
					if (contentLength > 0)
						publishProgress("" + (int) ((total * 100L) / contentLength));
					fos.write(buffer, 0, len1);
				}
				fos.close();
				is.close();

			} catch (MalformedURLException e)
			{
				// new URL throws this before file is assigned, so file stays null and
				// onPostExecute shows the failure dialog.
				e.printStackTrace();
			} catch (IOException e)
			{
				// Any partly written file is deleted and file cleared, so a truncated APK is never
				// passed to installApk.
				e.printStackTrace();
				if (file != null)
					file.delete();
				file = null;
			}
			return null;
		}

		protected void onProgressUpdate(String... progress)
		{
			// Progress arrives as a string and is parsed back to int for the bar, whose default
			// maximum is 100.
			pd.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused)
		{
			pd.dismiss();
			if (file != null)
				installApk(file);
			else
				Utility.showResponseErrorDilaog(DownFile.this, "Download failed\n\nPlease try again");
			this.cancel(true);
		}

		@Override
		public void onDismiss(DialogInterface arg0)
		{
			cancel(true);
			// The extra message appears only when the exception field holds exactly "Memory Card
			// Error".
			if (exception.equals("Memory Card Error"))
			{
				Utility.showResponseErrorDilaog(DownFile.this,
						"Memory Card is not Available\n\nPlease Insert Memory Card");
			}
		}

		@Override
		public void onCancelled()
		{

		}
	}

	/**
	 * Runs off the main thread and reports only through handler Messages; any exception becomes
	 * Result 1 with the exception's text.
	 */
	private class ProgressThread extends Thread
	{
		Handler mHandler;
		boolean appexist = false;

		// Class constructor
		ProgressThread(Handler h)
		{

			mHandler = h;
		}

		// Thread run method sends a message to handler to start progress.
		public void run()
		{
			try

			{
				AppName = FileName.replaceAll(".apk", "");

				ArrayList<PInfo> myapplic = getInstalledApps(false);

				// Application at Device

				for (int i = 0, max = myapplic.size(); i < max; i++)
				{
					String s1 = myapplic.get(i).appname;

					// Matches by display label, ignoring case, against the file name with ".apk"
					// removed.
					if (s1.equalsIgnoreCase(AppName))
					{
						// Application Already Installed at Tablet
						appexist = true;

						Message msg = handler.obtainMessage();
						Bundle b = new Bundle();
						b.putInt("Result", 3);
						msg.setData(b);
						handler.sendMessage(msg);
						break;
					}
				}

				// The match branch and this one both send Result 3, so the download starts without
				// a prompt either way.
				if (!appexist)
				{
					Message msg = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putInt("Result", 3);
					msg.setData(b);
					handler.sendMessage(msg);
				}

			} catch (Exception e)
			{

				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("Result", 1);
				b.putString("Error", e.toString() + " - " + e.getMessage());
				msg.setData(b);
				mHandler.sendMessage(msg);

			}
		}
	}
}
