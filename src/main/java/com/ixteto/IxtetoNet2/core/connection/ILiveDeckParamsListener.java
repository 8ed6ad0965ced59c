/*
 * Callback for command acknowledgements (success or failure) and for parsed status objects.
 */
package com.ixteto.IxtetoNet2.core.connection;

import com.ixteto.common.error.IxtetoNestError;

public interface ILiveDeckParamsListener {

    void setParamsSuc();

    void setParamsFail(IxtetoNestError error);

    void getParamSuc(Object status);
}
