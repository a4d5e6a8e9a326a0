package com.transsion.gamespace.data.lorletro;

/**
 * <p>
 * The type Attachment.
 */
public class Attachment {
    /**
     * No setters or constructor assign these fields, so they stay null unless set by reflection.
     */
    private String attachment;
    private Long aid;


    /**
     * Gets aid.
     *
     * @return the aid
     */
    public Long getAid() {
        return aid;
    }

    /**
     * Gets attachment.
     *
     * @return the attachment
     */
    public String getAttachment() {
        return attachment;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "Attachment{" +
                "attachment='" + attachment + '\'' +
                ", aid=" + aid +
                '}';
    }
}
