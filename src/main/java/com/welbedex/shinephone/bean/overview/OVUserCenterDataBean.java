package com.welbedex.shinephone.bean.overview;

/** The user centre's overview data; here only its plant event rows (read with Gson). */
public class OVUserCenterDataBean {

    /** One event of a plant (an alarm), with the plant's name, address and place on the map. */
    public static class EventMessBeanListBean {
        private String eventName;
        private String time;
        private String plantName;
        private String country;
        private String city;
        private String plantAddress;
        private String plant_lat;
        private String plant_lng;

        public String getEventName() {
            return eventName;
        }

        public String getTime() {
            return time;
        }

        public String getPlantName() {
            return plantName;
        }

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getPlantAddress() {
            return plantAddress;
        }

        public String getPlant_lat() {
            return plant_lat;
        }

        public String getPlant_lng() {
            return plant_lng;
        }
    }
}
