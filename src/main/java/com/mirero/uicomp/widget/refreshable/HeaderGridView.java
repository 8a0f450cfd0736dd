/*
 * Wraps the item adapter in HeaderAdapter whenever headers exist, turning header rows into leading
 * cells. Positions, ids, enabled state and view types are shifted by the header cell count before
 * reaching the item adapter. Data-set observers go straight to the item adapter.
 */
package com.mirero.uicomp.widget.refreshable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that shows header views above its items. Each header takes one whole row: its first
 * cell holds the header at the grid's full width, the other cells of the row are empty. Item
 * positions therefore start after headers × columns cells.
 */
public class HeaderGridView extends GridView {

	private final List<View> headers = new ArrayList<View>();
	/**
	 * The caller's unwrapped adapter, kept so a new header can rebuild the wrapper.
	 */
	private ListAdapter itemAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		headers.add(view);
		// Re-setting the adapter makes a wrapper that counts the new header; with no adapter yet,
		// the header waits for setAdapter.
		if (itemAdapter != null) {
			setAdapter(itemAdapter);
		}
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		itemAdapter = adapter;
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
	}

	private int columns() {
		// Keeps the cell arithmetic from dividing by zero or by a negative column count.
		return Math.max(1, getNumColumns());
	}

	/** Holds a header at the grid's full inner width. */
	private final class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// getPaddingLeft and getPaddingRight resolve to this holder's own padding; before the
			// grid has a measured width, the given spec is kept.
			int width = HeaderGridView.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** An empty cell as high as the header of its row. */
	private static final class RowFiller extends View {
		View header;

		RowFiller(Context context) {
			super(context);
			setVisibility(INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Takes the header's last measured height so the filler matches it; a header not yet
			// measured gives 0.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	private final class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {
		private final ListAdapter items;

		HeaderAdapter(ListAdapter items) {
			this.items = items;
		}

		private int headerCells() {
			// Whole rows are reserved per header: 2 headers in 3 columns give 6 cells, positions 0
			// to 5.
			return headers.size() * columns();
		}

		@Override
		public int getCount() {
			return headerCells() + items.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : items.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : items.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return items.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			// Two extra types after the item adapter's own: one for header holders, one for
			// fillers.
			return items.getViewTypeCount() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headerCells()) {
				// Header rows start at multiples of the column count, so remainder 0 marks a
				// holder; with 3 columns, positions 0 and 3 are holders and 1, 2, 4 and 5 are
				// fillers.
				return items.getViewTypeCount() + (position % columns() == 0 ? 0 : 1);
			}
			return items.getItemViewType(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && items.isEnabled(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				// Item cells shift back by the header cells: with 6 header cells, position 6 is
				// item 0.
				return items.getView(position - headerCells(), convertView, parent);
			}
			View header = headers.get(position / columns());
			if (position % columns() == 0) {
				// A view can have only one parent, so the header is first removed from the one it
				// had before.
				ViewParent old = header.getParent();
				if (old instanceof ViewGroup) {
					((ViewGroup) old).removeView(header);
				}
				FullWidthLayout holder = new FullWidthLayout(getContext());
				holder.addView(header);
				return holder;
			}
			RowFiller filler = new RowFiller(getContext());
			filler.header = header;
			return filler;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return items;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers sit on the item adapter, so its change notices refresh the grid; new
			// headers arrive through addHeaderView instead.
			items.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			items.unregisterDataSetObserver(observer);
		}
	}
}
