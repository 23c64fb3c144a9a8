/*
 * Models a my-packs list response as Gson reads it: a data array of books plus a message for when
 * there are none. Each book carries a numeric id and a uuid, a name, image, validity text, button
 * label, an expired flag and a list of components. Each component names a product with its type
 * and uuid and says whether its subscription is active. The practice, read and test models extend
 * this class without change, so one parsed shape serves all three.
 */
package com.zaltalio.student.models.mypacks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

 public class MyPacksBaseBookModel {
     /**
      * Null when the JSON has no data key, while an empty array gives an empty list instead, so
      * callers must handle both before indexing.
      */
     @SerializedName("data")
     public ArrayList<Data> data;

     /**
      * Read from no_data_message; it stays null if the server omits it.
      */
     @SerializedName("no_data_message")
     public String emptyDataMessage;

     public static class Data {
         /**
          * A primitive int, so a missing id key reads as 0 rather than null.
          */
         @SerializedName("id")
         public int bookId;

         @SerializedName("uuid")
         public String bookUID;

         @SerializedName("button_text")
         public String buttonText;

         /**
          * Read from the components key; null if absent, otherwise one Components entry per
          * product in the book.
          */
         @SerializedName("components")
         public ArrayList<Components> componentList;

         /**
          * Primitive boolean: a missing expired key reads as false, so an absent flag counts as
          * not expired.
          */
         @SerializedName("expired")
         public boolean expired;

         @SerializedName("image_url")
         public String imageUrl;

         @SerializedName("name")
         public String name;

         /**
          * Read from the validity key as a plain String; no date parsing happens here.
          */
         @SerializedName("validity")
         public String validyText;

         public static class Components {
             /**
              * Read from active_subscription; a missing key gives false, so such a component
              * counts as inactive.
              */
             @SerializedName("active_subscription")
             public boolean active;

             @SerializedName("name")
             public String name;

             @SerializedName("product_id")
             public String productId;

             /**
              * Free-form String from product_type; nothing here restricts its values.
              */
             @SerializedName("product_type")
             public String productType;

             @SerializedName("uuid")
             public String uuid;

            public String getName() {
                return this.name;
            }

            public String getProductId() {
                return this.productId;
            }

            public String getProductType() {
                return this.productType;
            }

            public String getUuid() {
                return this.uuid;
            }

            public boolean isActive() {
                return this.active;
            }

             public void setActive(boolean active) {
                this.active = active;
            }

             public void setName(String name) {
                this.name = name;
            }

             public void setProductId(String productId) {
                this.productId = productId;
            }

             public void setProductType(String productType) {
                this.productType = productType;
            }

             public void setUuid(String uuid) {
                this.uuid = uuid;
            }
         }

        public int getBookId() {
            return this.bookId;
        }

        public String getBookUID() {
            return this.bookUID;
        }

        public String getButtonText() {
            return this.buttonText;
        }

        public ArrayList<Components> getComponentList() {
            return this.componentList;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getName() {
            return this.name;
        }

        public String getValidyText() {
            return this.validyText;
        }

        public boolean isExpired() {
            return this.expired;
        }

         public void setBookId(int bookId) {
            this.bookId = bookId;
        }

         public void setBookUID(String bookUID) {
            this.bookUID = bookUID;
        }

         public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

         public void setComponentList(ArrayList<Components> componentList) {
            this.componentList = componentList;
        }

         public void setExpired(boolean expired) {
            this.expired = expired;
        }

         public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

         public void setName(String name) {
            this.name = name;
        }

         public void setValidyText(String validyText) {
            this.validyText = validyText;
        }
     }

    public ArrayList<Data> getData() {
        return this.data;
    }

    public String getEmptyDataMessage() {
        return this.emptyDataMessage;
    }

     public void setData(ArrayList<Data> data) {
        this.data = data;
    }

     public void setEmptyDataMessage(String emptyDataMessage) {
        this.emptyDataMessage = emptyDataMessage;
    }
 }
