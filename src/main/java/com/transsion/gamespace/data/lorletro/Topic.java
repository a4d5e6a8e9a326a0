package com.transsion.gamespace.data.lorletro;

import java.util.List;

/**
 * <p>
 * The type Topic.
 */
public class Topic {
    /**
     * All numeric fields are boxed and may be null, so unboxing them can throw.
     */
    private Long tid;
    private String subject;
    private String message;
    private Integer special;
    /**
     * May be null when absent.
     */
    private List<Attachment> attachments;
    private Long dateline;
    private Integer views;

    private String target;


    /**
     * Gets tid.
     *
     * @return the tid
     */
    public Long getTid() {
        return tid;
    }

    /**
     * Gets subject.
     *
     * @return the subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets special.
     *
     * @return the special
     */
    public Integer getSpecial() {
        return special;
    }

    /**
     * Gets attachments.
     *
     * @return the attachments
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Gets dateline.
     *
     * @return the dateline
     */
    public Long getDateline() {
        return dateline;
    }

    /**
     * Gets views.
     *
     * @return the views
     */
    public Integer getViews() {
        return views;
    }

    /**
     * Gets target.
     *
     * @return the target
     */
    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        // Attachments are left out of this text.
        return "Topic{" +
                "tid=" + tid +
                ", subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", special=" + special +
                ", dateline=" + dateline +
                ", dateline=" + dateline +
                ", views=" + views +
                ", target='" + target + '\'' +
                '}';
    }
}
