package com.melletec.entitymanager;

import java.io.Serializable;
import java.util.List;

/**
 * Represents the results of a query
 *
 */
public final class EntityQueryResults implements Serializable {

	/**
	 * Set only by the constructor; no setters exist.
	 */
	private int resultSetSize, pageNumber, pageSize;
	private List<EntityManagerRow> data;

	/**
	 * Constructor
	 * @param resultSetSize the total number of entities that matched the query
	 * @param pageSize the number of entities per page, or 0 if there is no paging
	 * @param pageNumber the page number, from 1 to plus infinity
	 * @param data a list of rows representing the data
	 */
    public EntityQueryResults(int resultSetSize, int pageSize, int pageNumber, List<EntityManagerRow> data){
        this.resultSetSize = resultSetSize;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.data = data;
    }

    /**
     * Unpaged form: 25 rows give (25, 0, 0, data). pageSize 0 means no paging, and pageNumber 0
     * lies outside the 1-based range.
     */
    public EntityQueryResults(List<EntityManagerRow> data){
    	this(data.size(), 0, 0, data);
    }


    /**
     * Returns a list of {@link EntityManagerRow} representing the data
     * @return list containing EntityManagerRow instances
     */
    public List<EntityManagerRow> getData(){
    	return data;
    }

    public int getPageNumber(){
    	return pageNumber;
    }

    public int getPageSize(){
    	return pageSize;
    }

    public int getResultSetSize(){
    	return resultSetSize;
    }

}
