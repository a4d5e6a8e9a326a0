package com.transsion.gamespace.data.lorletro;

import java.util.List;

/**
 * <p>
 * The type Data.
 */
public class Data<T> {
    private List<T> list;

    /**
     * Gets list.
     *
     * @return the list
     */
    public List<T> getList() {
        return list;
    }


    @Override
    public String toString() {
        // Shows only the size, counting a null list as 0.
        return "Data{" +
                "list size=" + (list != null ? list.size() : 0) +
                '}';
    }
}
