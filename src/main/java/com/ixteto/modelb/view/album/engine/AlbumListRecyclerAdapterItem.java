/*
 * One row of an album list, which can carry a date/location group header, a single media entry, or
 * both. The header keeps the group's rows and selection in insertion order with photo and video
 * counters. Each content entry points back to the row that holds it and records its own index.
 * Every class here is Serializable so rows can be stored or passed whole.
 */
package com.ixteto.modelb.view.album.engine;

import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class AlbumListRecyclerAdapterItem  implements Serializable {
    /**
     * The constructor stores type, titleItem and contentItem exactly as given. Any of them may be
     * null, and nothing here ties a type value to which part is filled.
     */
    public final int type;
    public final TitleItem titleItem;
    public final ContentItem contentItem;


    public AlbumListRecyclerAdapterItem(int type, TitleItem titleItem, ContentItem contentItem) {
        this.type = type;
        this.titleItem = titleItem;
        this.contentItem = contentItem;
    }

    public static class TitleItem implements Serializable{
        public final String date;
        public final String location;
        /**
         * The constructor fixes this to false, and because it is final it can never change later.
         */
        public final boolean isAllSelected;

        public final List<AlbumListRecyclerAdapterItem> itemItems;
        /**
         * A LinkedHashSet keeps rows in the order they were selected and holds each row only once.
         * Rows are compared by identity because the row class does not override equals.
         */
        public final LinkedHashSet<AlbumListRecyclerAdapterItem> selectedItems;

        /**
         * Both counters start at zero and stay mutable. This class never updates them, so whoever
         * fills itemItems must keep them current.
         */
        public int photoCount;
        public int videoCount;


        public TitleItem(String date, String location) {
            this.date = date;
            this.location = location;
            this.isAllSelected = false;

            itemItems = new ArrayList<>();
            selectedItems = new LinkedHashSet<>();

            photoCount = 0;
            videoCount = 0;
        }
    }


    public static class ContentItem implements Serializable {
        public final AlbumMediaWithDownload itemInfoHttp;
        /**
         * Back-reference to the row that wraps this content. It lets code that holds only the
         * ContentItem reach the row, for example to add it to a header's selectedItems.
         */
        public final AlbumListRecyclerAdapterItem listItem;
        public final Integer itemIndex;
        public Boolean isSelected;
        public final Boolean isRCSelected;

        public ContentItem(AlbumMediaWithDownload itemInfoHttp, int itemIndex, AlbumListRecyclerAdapterItem listItem) {
            // The chained assignment boxes false into both flags. isSelected can be toggled later,
            // but isRCSelected is final and stays false.
            this.isRCSelected = this.isSelected = false;
            this.itemInfoHttp = itemInfoHttp;
            this.itemIndex = itemIndex;
            this.listItem = listItem;
        }
    }


}
