/*
 * Holds a chat question as an image URL and a text string, with plain getters and setters and no
 * logic of its own.
 */
package com.zaltalio.firebase.rtdb.chat.models;

public class ChatQuestion {
    /*----------------------------------------------------------------------------------------*
     |                                      VARIABLE                                          |
     *----------------------------------------------------------------------------------------*/
    public String image_url;
    /**
     * Neither field has an initializer, so each stays null until its setter runs or a caller
     * assigns the public field; a question may carry only text, only an image URL, both or
     * neither.
     */
    public String text;

    /*----------------------------------------------------------------------------------------*
     |                                      GETTERS                                           |
     *----------------------------------------------------------------------------------------*/

    public String getImage_url() {
        return image_url;
    }

    public String getText() {
        return text;
    }

    /*----------------------------------------------------------------------------------------*
     |                                      SETTERS                                           |
     *----------------------------------------------------------------------------------------*/

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setText(String text) {
        this.text = text;
    }
}
