/*
 * Holds no state; constructing it only calls APIClient.getInstance() and keeps nothing.
 */
package com.zaltalio.repositories.student.home;

import com.zaltalio.common.data.remote.APIClient;

public class CheckingDataRepository {


    public CheckingDataRepository(){
        APIClient.getInstance();
    }



}
