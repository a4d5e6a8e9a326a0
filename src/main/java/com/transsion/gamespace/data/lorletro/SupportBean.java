package com.transsion.gamespace.data.lorletro;

/**
 * <p>
 * The type Support bean.
 */
public class SupportBean {
    private String packageName;
    /**
     * Boxed Long, so it may be null. Unboxing a null value throws.
     */
    private Long topic_id;

    /**
     * Gets package name.
     *
     * @return the package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Gets topic id.
     *
     * @return the topic id
     */
    public Long getTopic_id() {
        return topic_id;
    }

    @Override
    public String toString() {
        return "SupportBean{" +
                "packageName='" + packageName + '\'' +
                ", topic_id=" + topic_id +
                '}';
    }
}
