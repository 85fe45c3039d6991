/*
 * Holds one ticket's event name, date, time, seat, location and price as plain strings. Each
 * starts empty and changes only through its own setter. Because nothing is parsed, each getter
 * returns exactly the text last passed to the matching setter.
 */
package com.galsaza.model;

/**
 * Ticket details
 */
public class TicketInfo {

    //-------------------------------------------------------------------------------------------
    // constants
    //-------------------------------------------------------------------------------------------
    private final String logTag = "MyTicketInfo_TAG";

    //-------------------------------------------------------------------------------------------
    // data members
    //-------------------------------------------------------------------------------------------
    private String eventName = "";
    /**
     * Date and time are separate free-text fields; nothing here combines, orders or validates
     * them.
     */
    private String eventDate = "";
    private String eventTime = "";
    private String seatInfo = "";
    private String location = "";
    /**
     * Price is kept as text, not a number, so currency symbols and separators pass through
     * unchanged.
     */
    private String price = "";

    //-------------------------------------------------------------------------------------------
    // getters
    //-------------------------------------------------------------------------------------------
    public String getEventDate() {

        return eventDate;
    }

    public String getLocation() {

        return location;
    }

    public String getPrice() {

        return price;
    }

    public String getSeatInfo() {

        return seatInfo;
    }

    public String getEventTime() {

        return  eventTime;
    }

    public String getEventName() {

        return  eventName;
    }

    //-------------------------------------------------------------------------------------------
    // setters
    //-------------------------------------------------------------------------------------------
    public void setEventDate(String date) {

        // Stores the reference as given. Passing null replaces the empty default, so getEventDate
        // then returns null; the same holds for every setter here.
        eventDate = date;
    }

    public void setLocation(String loc) {

        location = loc;
    }

    public void setPrice(String p) {

        price = p;
    }

    public void setSeatInfo(String seat) {

        seatInfo = seat;
    }

    public void setEventTime(String time) {

        eventTime = time;
    }

    public void setEventName(String name) {

        eventName = name;
    }

}
