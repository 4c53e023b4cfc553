/*
 * Shows a grid of three fixed PDF entries and lets each tap start, pause or open a download. While
 * in the foreground, it redraws the grid once a second. Per-item state lives in DownloadManager,
 * keyed by book id. A tap reads that state: stoping starts a DownloadTask thread, downloading
 * switches to stoping, and downloaded opens the file. onResume starts MyThread, which posts
 * message 1 every second until onPause clears isRefresh. The handler then calls
 * notifyDataSetChanged, so the adapter re-reads file lengths and redraws progress.
 */
package com.quanonix.ticket.downloader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.wanhua.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivtity extends Activity {
	private List<Book> listBook;
	private DownloadAdapter adapter;
	private GridView gv;
	/**
	 * Polled by MyThread's loop. Clearing it in onPause lets the thread exit after its current
	 * one-second sleep.
	 */
	private boolean isRefresh = true;
	/**
	 * Created during Activity construction on the main thread, so handleMessage runs there, where
	 * the adapter may be notified.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Log.e("DownloadActivtity", "refresh");
				adapter.notifyDataSetChanged();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);

		gv = (GridView) findViewById(R.id.download_gridview);
		initData();
		initListView();
	}

	@Override
	protected void onPause() {
		isRefresh = false;// list 暂停刷新
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		isRefresh = true;// list 继续刷新
		// A new thread is started on each resume; the one from the previous resume exits once
		// onPause has cleared the flag.
		MyThread myThread = new MyThread();
		myThread.start();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initListView() {
		adapter = new DownloadAdapter(this, this.listBook);

		gv.setAdapter(adapter);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ImageView downloadStatus = (ImageView) arg1.findViewById(R.id.downloadStatus);
				Book book = listBook.get(arg2);
				// Must match the path DownloadAdapter builds. The adapter computes progress from
				// the length of this same file.
				File path = new File(Environment.getExternalStorageDirectory(), "FINIXX/download/");
				if (!path.exists()) {
					path.mkdirs();
				}
				String dPath = path + "/" + book.getName() + ".pdf";
				String dUrl = book.getDownloadurl();
				String dId = book.getId();

				// The icons mirror DownloadAdapter: bt_download_start is shown while downloading
				// and bt_download_pause while stopped.
				if (DownloadManager.getInstance().getDownloadStatus(dId) == DownloadManager.DownloadStatusEnum.stoping
						.getValue()) {
					downloadStatus.setImageResource(R.drawable.bt_download_start);
					createDownloadTask(dId, dUrl, dPath);
				} else if (DownloadManager.getInstance().getDownloadStatus(dId) == DownloadManager.DownloadStatusEnum.downloading
						.getValue()) {
					DownloadManager.getInstance().setDownloadStatus(dId, DownloadManager.DownloadStatusEnum.stoping.getValue());
					downloadStatus.setImageResource(R.drawable.bt_download_pause);
				} else if (DownloadManager.getInstance().getDownloadStatus(dId) == DownloadManager.DownloadStatusEnum.downloaded
						.getValue()) {
					// The downloaded state is set by DownloadAdapter once the local file length
					// reaches the expected size.
					openPDF(dPath);
				}
			}
		});
	}

	private void openPDF(String pathString) {
		Toast.makeText(this, "openPDF", Toast.LENGTH_SHORT).show();
		File file = new File(pathString);
		if (file.exists()) {
			Uri path = Uri.fromFile(file);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void createDownloadTask(String dId, String dUrl, String dPath) {
		// File.length returns 0 for a missing file, so a fresh download passes 0. A partial file
		// passes its current length to DownloadTask.
		Long dSize = getFileSize(dPath);
		// Status is set before the thread starts, so a second tap in between takes the pause
		// branch instead of starting a second task.
		DownloadManager.getInstance().setDownloadStatus(dId, DownloadManager.DownloadStatusEnum.downloading.getValue());
		Thread dantaskThread = new Thread(new DownloadTask(this, dId, dUrl, dPath, dSize));
		dantaskThread.start();
	}

	private Long getFileSize(String pathString) {
		Long size = 0l;
		try {
			File file = new File(pathString);
			size = file.length();
		} catch (Exception e) {
		}
		return size;
	}

	private void initData() {
		listBook = new ArrayList<Book>();
		listBook.add(new Book("1", "test1", "", "http://files.example/app-FTP/test/test1.pdf"));
		listBook.add(new Book("2", "test2", "", "http://files.example/app-FTP/test/test2.pdf"));
		listBook.add(new Book("3", "test3", "", "http://files.example/app-FTP/test/test3.pdf"));
	}

	public class MyThread extends Thread {
		@Override
		public void run() {
			while (isRefresh) {
				Message msg = new Message();
				msg.what = 1;
				myHandler.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
