/*
 * Defines the union type DeleteUserItemResponse, whose possible members are MyTokens_Layer1
 * through MyTokens_Layer5, listed in that order.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.UnionType

public class DeleteUserItemResponse {
    public companion object {
        public val type: UnionType = UnionType("DeleteUserItemResponse", MyTokens_Layer1.type,
            MyTokens_Layer2.type, MyTokens_Layer3.type, MyTokens_Layer4.type,
            MyTokens_Layer5.type)
    }
}
