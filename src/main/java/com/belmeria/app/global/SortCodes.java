package com.belmeria.app.global;

/**
 * SortCodes contains standard codes used to make
 * collection requests with the DataService.
 *
 * These codes include:
 * - sort by date (date)
 * - sort by popularity (popularity)
 * - sort by ID (id)
 */
public class SortCodes {
    /*
     * Sort by date
     */
    public static final String DATE = "date";
    /*
     * Sort by popularity
     */
    public static final String POPULARITY = "popularity";
    /*
     * Sort by id
     */
    public static final String ID = "id";
}
