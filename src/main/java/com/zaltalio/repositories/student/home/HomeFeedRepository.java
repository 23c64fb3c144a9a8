/*
 * Reads and writes a local cache of home-feed pages through a HomeListCacheDao. Each page response
 * is serialized to JSON with Gson and stored with its page number, user name, study level and exam
 * id, and those same four values look it up again. The DAO comes either from the app's offline
 * database or from the caller, and every method after construction goes through it.
 */
package com.zaltalio.repositories.student.home;

import com.google.gson.Gson;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.common.data.local.dao.HomeListCacheDao;
import com.zaltalio.common.data.local.tables.HomeListCache;
import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.student.models.dashboard.ResponseHomeList;

import java.util.List;

public class HomeFeedRepository {

    public HomeListCacheDao homeListCacheDao;

    public Gson gson = new Gson();

    /**
     * Needs ZaltaLioApp and its offline database to exist first; also calls
     * APIClient.getInstance().
     */
    public HomeFeedRepository(){
        homeListCacheDao = ZaltaLioApp.get().mOfflineCacheRoomDatabase.homeListCacheDao();
        APIClient.getInstance();
    }

    /**
     * Takes the DAO from the caller and skips APIClient.getInstance(); a null DAO makes every
     * later method throw NullPointerException.
     */
    public HomeFeedRepository(HomeListCacheDao homeListCacheDao){
        this.homeListCacheDao = homeListCacheDao;
    }

    public void clearDBData(){
        homeListCacheDao.clearData();
    }

    public List<HomeListCache> getHomeList(int pageNo, String userName, String studyLevel, String examId){
        return homeListCacheDao.getListCacheByParams(pageNo,userName,studyLevel,examId);
    }

    /**
     * Counts by loading every cached row and taking the list size, so the cost grows with the
     * cache.
     */
    public int getTotalCount(){
        return homeListCacheDao.getAllData().size();
    }

    public void saveHomeListToDB(int pageNo, String userName, String studyLevel, String examId,ResponseHomeList responseHomeList){
        HomeListCache homeListCache = new HomeListCache();
        homeListCache.setCurrentStudyLevelId(studyLevel);
        homeListCache.setCurrentExamId(examId);
        homeListCache.setPageNo(pageNo);
        homeListCache.setUserName(userName);
        homeListCache.setResponse(gson.toJson(responseHomeList,ResponseHomeList.class));
        homeListCache.generateHash();
        homeListCacheDao.insetCacheData(homeListCache);
    }

    public void getRemoteHomeList(int pageNo, String examId, String userName, String studyLevel){

    }


}
