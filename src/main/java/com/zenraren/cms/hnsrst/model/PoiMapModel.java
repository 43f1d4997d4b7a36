/*
 * Builds the query string for a map point-of-interest lookup from city and county names.
 */
package com.zenraren.cms.hnsrst.model;

import android.text.TextUtils;

public class PoiMapModel extends UpgradeModel {

    public static String buildPoiQuery(String cityName, String countyName) {
        String query = null;
        query = "?cityName=" + cityName + "&countyName=" + countyName;
        // The fixed address-name query is used only when both names are empty.
        if (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(countyName)) {
            query = "?addressName=社会保障局";
        }
        return query;
    }
}
