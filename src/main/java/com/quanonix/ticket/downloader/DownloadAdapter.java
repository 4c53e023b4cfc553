/*
 * Binds the shared Book list into grid cells, each showing a name, a status icon, a progress bar
 * and a percentage. Each getView inflates a new row and ignores convertView. When a book's total
 * size is unknown, it is fetched on a background task with DownloadTask.getDownloadFileSize and
 * stored on the Book before the row is filled. Otherwise the row is filled at once. Progress is
 * the local file length times 100, divided by the total size. At 100 or more, the book is marked
 * downloaded in DownloadManager and the controls are hidden.
 */
package com.quanonix.ticket.downloader;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // 动态布局映射
	private Activity activity;

	private List<Book> listData;

	static class ViewHolder {
		TextView downloadName;
		ImageView downloadCover;
		ImageView downloadStatus;
		ProgressBar downloadBar;
		TextView downloadResult;
	}

	public DownloadAdapter(Activity activity, List<Book> argListData) {
		this.activity = activity;
		mInflater = LayoutInflater.from(this.activity);
		// The same list object that DownloadActivtity indexes in its click handler, so grid
		// positions and list indices agree.
		listData = argListData; // 将要一起显示的数据绑定过来
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		View rowView = mInflater.inflate(R.layout.download_list_item, null);
		rowView.setLayoutParams(lp);
		ViewHolder holder = new ViewHolder();

		holder.downloadName = (TextView) rowView.findViewById(R.id.downloadName);
		holder.downloadCover = (ImageView) rowView.findViewById(R.id.downloadCover);
		holder.downloadStatus = (ImageView) rowView.findViewById(R.id.downloadStatus);
		holder.downloadBar = (ProgressBar) rowView.findViewById(R.id.downloadBar);
		holder.downloadResult = (TextView) rowView.findViewById(R.id.downloadResult);

		Book book = listData.get(position);
		// A null or empty size triggers the fetch. The row is returned unfilled and completed
		// later through the holder, which refers to this row's views.
		if (book.getFileSize() == null || book.getFileSize().equals("")) {
			getFileSize(book, holder);
		} else {
			initView(book, holder);
		}

		return rowView;
	}

	private void initView(Book book, ViewHolder holder) {
		final File path = new File(Environment.getExternalStorageDirectory(), "FINIXX/download/");
		if (!path.exists()) {
			path.mkdirs();
		}
		// The string was produced by String.valueOf on the fetched long, so it parses back to that
		// value.
		Long fileSize = Long.parseLong(book.getFileSize());
		String downloadPath = path + "/" + book.getName() + ".pdf";
		Long downloadedSize = getDownCurSize(downloadPath);
		// The arithmetic is done on long values. For example, 512000 bytes of 2048000 gives
		// 51200000 / 2048000 = 25, shown as "25%".
		int p = (int) (downloadedSize * 100 / fileSize);
		// Reaching the full size marks the book downloaded, which makes the next tap in
		// DownloadActivtity open the PDF.
		if (p >= 100) {
			holder.downloadCover.setVisibility(View.GONE);
			holder.downloadStatus.setVisibility(View.GONE);
			holder.downloadBar.setVisibility(View.GONE);
			holder.downloadResult.setText("");
			DownloadManager.getInstance().setDownloadStatus(book.getId(), DownloadManager.DownloadStatusEnum.downloaded.getValue());
		} else {
			// Any status other than downloading, including an item's first display, is set to
			// stoping. That way a first tap starts the download.
			if (DownloadManager.getInstance().getDownloadStatus(book.getId()) == DownloadManager.DownloadStatusEnum.downloading
					.getValue()) {
				holder.downloadStatus.setImageResource(R.drawable.bt_download_start);
			} else {
				DownloadManager.getInstance().setDownloadStatus(book.getId(), DownloadManager.DownloadStatusEnum.stoping.getValue());
				holder.downloadStatus.setImageResource(R.drawable.bt_download_pause);
			}
			holder.downloadBar.setVisibility(View.VISIBLE);
			holder.downloadBar.setMax(100);
			holder.downloadBar.setProgress(p);

			holder.downloadResult.setVisibility(View.VISIBLE);
			holder.downloadResult.setText(new StringBuilder(String.valueOf(p)).append("%").toString());
		}
		holder.downloadName.setText(book.getName());

	}

	private Long getDownCurSize(String pathString) {
		Long size = 0l;
		try {
			File file = new File(pathString);
			size = file.length();
		} catch (Exception e) {
		}
		return size;
	}

	private void getFileSize(final Book book, final ViewHolder holder) {

		new AsyncTaskEx<Void, Void, Long>(this.activity, false) {

			@Override
			protected Long doInBackground(Void... params) throws Exception {
				return DownloadTask.getDownloadFileSize(book.getDownloadurl());
			}

			@Override
			protected void onPostExecute(Long size) {
				// If the size is null, the Book keeps its empty size, so the next once-a-second
				// refresh calls getView and retries the fetch.
				if (size != null) {
					book.setFileSize(String.valueOf(size));
					initView(book, holder);
				}
			}
		}.execute();
	}
}
