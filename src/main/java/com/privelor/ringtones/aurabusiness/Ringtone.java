package com.privelor.ringtones.aurabusiness;

/**
 * A ringtone of the catalogue: its id, its sound (R.raw), its image (R.drawable) and its title.
 */
public class Ringtone {

    private final int id;
    private final int ringtoneId;
    private final int imageId;
    private final String title;
    private final boolean isNew;

    /**
     * Ringtones built this way count as not new, so isNewId gives 0.
     */
    public Ringtone(int id, int ringtoneId, int imageId, String title) {
        this(id, ringtoneId, imageId, title, false);
    }

    /**
     * ringtoneId is an R.raw id and imageId an R.drawable id.
     */
    public Ringtone(int id, int ringtoneId, int imageId, String title, boolean isNew) {
        this.id = id;
        this.ringtoneId = ringtoneId;
        this.imageId = imageId;
        this.title = title;
        this.isNew = isNew;
    }

    public int getId() {
        return id;
    }

    public int getRingtoneId() {
        return ringtoneId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The value stored in the is_new column: 1 for a new ringtone, else 0.
     */
    public int isNewId() {
        return isNew ? 1 : 0;
    }
}
