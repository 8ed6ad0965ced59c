/*
 * Gson target for a delete reply: status code and request id.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

public class DeleteResponseJsonBean {

    public int status;
    public int id;
}
