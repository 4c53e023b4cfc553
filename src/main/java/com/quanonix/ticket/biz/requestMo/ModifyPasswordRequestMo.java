/*
 * Builds a password-change request holding the new and old passwords.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.ModifyPasswordRequest;

public class ModifyPasswordRequestMo {
    private ModifyPasswordRequest modifyPasswordRequest = new ModifyPasswordRequest();

    /**
     * The new password comes first in the argument list, and a call that swaps the two still
     * compiles.
     */
    public ModifyPasswordRequestMo(String newPassword,String oldPassword){
        modifyPasswordRequest.newPassword = newPassword;
        modifyPasswordRequest.oldPassword = oldPassword;
    }

    public ModifyPasswordRequest getModifyPasswordRequest() {
        return modifyPasswordRequest;
    }
}
