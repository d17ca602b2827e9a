/*
 * Callback that receives one numbered batch of responses as a list.
 */
package com.melletec.performance;

import java.util.List;

public interface PerformanceCollectionBatchResponseListener
{
	void batchResponse(int pBatchID, List pBatch);
}
