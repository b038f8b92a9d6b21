package com.galrelio.rss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A list of feed entries that can travel in a Bundle: each entry's five fields are written in
 * order and read back into new RSSItem objects.
 */
public class RSSItemList extends ArrayList<RSSItem> implements Parcelable {

	private static final long serialVersionUID = 1L;

	public RSSItemList() {
	}

	private RSSItemList(Parcel in) {
		// The count is read first, matching the first write in writeToParcel.
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			RSSItem item = new RSSItem();
			// The read order must match writeToParcel exactly: title, link, description, date,
			// source. A swap would put values into the wrong fields.
			item.title = in.readString();
			item.link = in.readString();
			item.description = in.readString();
			item.date = in.readString();
			item.source = in.readString();
			add(item);
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(size());
		for (RSSItem item : this) {
			// Parcel.writeString accepts null, and readString gives it back as null.
			dest.writeString(item.title);
			dest.writeString(item.link);
			dest.writeString(item.description);
			dest.writeString(item.date);
			dest.writeString(item.source);
		}
	}

	public static final Parcelable.Creator<RSSItemList> CREATOR = new Parcelable.Creator<RSSItemList>() {
		public RSSItemList createFromParcel(Parcel in) {
			return new RSSItemList(in);
		}

		public RSSItemList[] newArray(int size) {
			return new RSSItemList[size];
		}
	};
}
