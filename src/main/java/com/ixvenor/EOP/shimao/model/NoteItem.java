/*
 * Holds one note entry: an attachment id, the content text, an item type string and an order
 * index, each with a getter and setter. The adapters read only the content, using it as an image
 * path or as option text.
 */
package com.ixvenor.EOP.shimao.model;

public class NoteItem {

    private long AttachId;
    private String Content;
    private String ItemType;
    private int OrderIndex;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getAttachId() {
        return AttachId;
    }

    public void setAttachId(long attachId) {
        AttachId = attachId;
    }

    public String getItemType() {
        return ItemType;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        OrderIndex = orderIndex;
    }
}
