/*
 * A generic list adapter over a List<T> whose subclasses supply newView and bindView. getView
 * inflates a row once, tags it with a ViewHolder and rebinds recycled rows; it records the holders
 * of rows currently on screen in visiblePositions and in viewHolders by position. Choosing a
 * non-zero choice mode creates a SparseBooleanArray of checks keyed by row position:
 * deleteSourceByIndex shifts it, and removeAllData and setSource clear it. The row whose index
 * equals currentDetailIndex, set by toggle, gets true as bindView's last argument.
 */
package com.zenlanor.sdk.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SourceAdapter<T> extends BaseAdapter {

	protected List<T> source;
	public boolean sortMode;
	/**
	 * Maps each position that getView has bound and not yet rebound elsewhere to that row's
	 * ViewHolder.
	 */
	protected HashMap visiblePositions;
	public HashMap<Integer, Integer> positionMap;

	/**
	 * -1 means no row is in detail; only the row whose position equals this gets true in bindView.
	 */
	protected int currentDetailIndex = -1;
	/**
	 * 0 means no choice mode: both checked-item getters then return empty lists.
	 */
	private int choiceMode = 0;

	private String highlightText = "";

	protected Context adapterContext;
	private LayoutInflater adapterLayoutInflater;
	/**
	 * Holders indexed by row position, filled by getView; getViewHolder falls back to this when a
	 * position is not visible.
	 */
	public List viewHolders;
	/**
	 * Null until setChoiceMode gets a non-zero mode; until then setCheckedStateByIndex does
	 * nothing.
	 */
	public SparseBooleanArray checkedStates;

	private boolean expendTextViewShown = false;

	public int lastPosition = -1;

	/**
	 * Starts from an empty ArrayList, so addSource can append to it.
	 */
	public SourceAdapter(Context context) {
		init(context, new ArrayList<T>());
	}

	public SourceAdapter(Context context, List<T> source) {
		init(context, source);
		this.adapterContext = context;
		adapterLayoutInflater = (LayoutInflater) adapterContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void init(Context context, List<T> source) {
		this.adapterContext = context;
		adapterLayoutInflater = (LayoutInflater) adapterContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		positionMap = new HashMap<Integer, Integer>();
		this.source = source;
		visiblePositions = new HashMap();
		viewHolders = new ArrayList();
	}

	/**
	 * A null list is ignored; other lists are appended to the current source in place, so the
	 * source must accept addAll.
	 */
	public void addSource(List<T> newsource) {
		if (newsource != null) {
			this.source.addAll(newsource);
			notifyDataSetChanged();
		}
	}

	public abstract void bindView(View itemView, Context context, int position,
			T item, boolean b);

	/**
	 * An out-of-range index throws from remove before the checks are touched. For example, checks
	 * at 1, 3 and 5 with index 3 become checks at 1 and 4.
	 */
	public void deleteSourceByIndex(int index) {
		this.source.remove(index);
		// the checks move with their rows: the deleted row's goes, later rows move up by one
		if (this.checkedStates != null) {
			SparseBooleanArray moved = new SparseBooleanArray();
			for (int i = 0; i < this.checkedStates.size(); i++) {
				int position = this.checkedStates.keyAt(i);
				if (position != index)
					moved.put(position > index ? position - 1 : position, this.checkedStates.valueAt(i));
			}
			this.checkedStates = moved;
		}
		notifyDataSetChanged();
	}

	public Context getAdapterContext() {
		return adapterContext;
	}

	public LayoutInflater getAdapterLayoutInflater() {
		return adapterLayoutInflater;
	}

	/**
	 * SparseBooleanArray keeps its keys sorted, so positions come back in ascending order; keys
	 * set to false are skipped.
	 */
	public List<Integer> getCheckedItemPositions() {
		List<Integer> checkedItemPositions = new ArrayList<Integer>(0);
		if (choiceMode == 0 || checkedStates == null)
			return checkedItemPositions;
		for (int i = 0; i < checkedStates.size(); i++) {
			int position = checkedStates.keyAt(i);
			if (checkedStates.get(position)) {
				checkedItemPositions.add(position);
			}
		}
		return checkedItemPositions;
	}

	/**
	 * Items come in ascending position order; a checked position beyond the current source throws
	 * from getSourceByIndex.
	 */
	public List<T> getCheckedItems() {
		List<T> checkedItems = new ArrayList<T>(0);

		if (choiceMode == 0 || checkedStates == null)
			return checkedItems;
		for (int i = 0; i < checkedStates.size(); i++) {
			int position = checkedStates.keyAt(i);
			if (checkedStates.get(position)) {
				checkedItems.add(getSourceByIndex(position));
			}
		}
		return checkedItems;
	}

	public SparseBooleanArray getCheckedStates() {
		return this.checkedStates;
	}

	public int getChoiceMode() {
		return this.choiceMode;
	}

	@Override
	public int getCount() {
		return this.source != null ? this.source.size() : 0;
	}

	public int getCurrentIndexOfDetail() {
		return this.currentDetailIndex;
	}

	public String getHighLightText() {
		return this.highlightText;
	}

	@Override
	public Object getItem(int position) {
		return this.source != null ? this.source.get(position) : null;
	}

	/**
	 * Only Integer items give an id, their own value; null items, Strings, any other type and
	 * positions at or past the end all give -1.
	 */
	@Override
	public long getItemId(int position) {
		if (source != null && position < source.size()) {
			T item = source.get(position);
			if (item == null)
				return -1L;
			if (item instanceof Integer) {
				return ((Integer) item).intValue();
			}
			if (item instanceof String) {
				return -1L;
			}

		}
		return -1L;
	}

	public boolean getPositionIsVisible(int position) {
		return visiblePositions.containsKey(Integer.valueOf(position));
	}

	public int getScreenOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}

	public List<T> getSource() {
		return this.source;
	}

	public T getSourceByIndex(int index) {
		return this.source.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view from newView (always passed null here) gets a fresh ViewHolder as its
		// tag. A recycled one keeps its holder, and the position it showed before leaves
		// visiblePositions because it is about to show another.
		if (convertView == null) {
			convertView = newView(convertView, source.get(position));
			ViewHolder holder = new ViewHolder(this);
			holder.itemView = convertView;
			convertView.setTag(holder);
		} else {
			// A recycled view must carry a ViewHolder tag, so only views that this method created
			// may come back as convertView.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder.position != -1) {
				visiblePositions.remove(Integer.valueOf(holder.position));
			}
		}
		// The last argument is true only for the row at currentDetailIndex.
		bindView(((ViewHolder) convertView.getTag()).itemView,
				adapterContext, position, source.get(position),
				currentDetailIndex == position);

		((ViewHolder) convertView.getTag()).position = position;
		visiblePositions.put(Integer.valueOf(position), (ViewHolder) convertView
				.getTag());
		// A row bound again replaces its holder. add(position, ...) appends at the list's end
		// and throws when the index is beyond it; the exception is swallowed, so the row still
		// renders.
		try{
			if (position < viewHolders.size()) {
				viewHolders.set(position, ((ViewHolder) convertView.getTag()));
			} else {
				viewHolders.add(position, ((ViewHolder) convertView.getTag()));
			}
		}catch(Exception e){}

		return convertView;
	}

	/**
	 * The visible holder wins; otherwise the holder last stored in viewHolders is used, and a
	 * position never reached by getView throws IndexOutOfBoundsException.
	 */
	public ViewHolder getViewHolder(int position) {
		return (ViewHolder) (visiblePositions.get(Integer.valueOf(position)) == null ? (ViewHolder) this.viewHolders
				.get(position) : visiblePositions.get(Integer.valueOf(position)));
	}

	public boolean isShowExpendTextView() {
		return this.expendTextViewShown;
	}

	public abstract View newView(View convertView, T item);

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void refrushAdapter() {
		notifyDataSetChanged();
	}

	/**
	 * The list is emptied in place, so a list passed in by the caller is emptied too;
	 * visiblePositions is left as it is.
	 */
	public void removeAllData() {
		this.source.clear();
		if (this.checkedStates != null)
			this.checkedStates.clear();
		notifyDataSetChanged();
	}

	public void setCheckedStateByIndex(int index, boolean state) {
		if (this.checkedStates != null)
			this.checkedStates.put(index, state);
	}

	/**
	 * The check array is created once, on the first non-zero mode. Setting the mode back to 0
	 * keeps it, but the checked getters then return empty lists.
	 */
	public void setChoiceMode(int choiceMode) {
		this.choiceMode = choiceMode;
		if ((this.choiceMode != 0) && (this.checkedStates == null))
			this.checkedStates = new SparseBooleanArray();
	}

	public void setHighLightText(String text) {
		this.highlightText = text;
	}

	/**
	 * Positions outside 0..size-1 are ignored, and no change notification is sent.
	 */
	public void setItem(int position, T t) {
		if ((position >= this.source.size()) || (position < 0))
			return;

		this.source.set(position, t);
	}

	public void setShowExpendTextView(boolean showSporeTextview) {
		this.expendTextViewShown = showSporeTextview;
	}

	public void setSortMode(boolean isSort) {
		sortMode = isSort;
	}

	/**
	 * The visible map and the checks are cleared because their keys refer to rows of the
	 * previous list.
	 */
	public void setSource(List<T> source) {
		this.source = source;
		visiblePositions.clear();
		if (this.checkedStates != null)
			this.checkedStates.clear();
		notifyDataSetChanged();
	}

	/**
	 * No notification is sent, so the detail flag reaches bindView only on the next getView.
	 */
	public void toggle(int position) {
		this.currentDetailIndex = position;
	}

}
