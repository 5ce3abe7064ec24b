package com.beldaza.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;

import com.beldaza.models.PlayerData;

class GameSdkObject$4
        implements Runnable
{
    final GameSdkObject this$0;
    final PlayerData val$pd;

    GameSdkObject$4(GameSdkObject gameSdkObject, PlayerData playerData) {
        this$0 = gameSdkObject;
        val$pd = playerData;
    }

    public void run()
    {
        Log.d(GameSdkObject.access$600(), "userUpLevel:" + val$pd.toString());
        String serverName = val$pd.getServerName();
        String serverNo = val$pd.getServerNo();
        // A numeric roleId of 0 counts as unset and falls back to getRoleIdStr(), so 0 gives the
        // string id.
        String roleId = val$pd.getRoleId() == 0L ? val$pd.getRoleIdStr() : val$pd.getRoleId() + "";
        String roleName = val$pd.getRoleName();
        int level = val$pd.getLevel();
        // If roleCTime is missing from the ex map, it is printed as "null".
        String message = "serverNo:" + serverNo + "\nserverName:" + serverName + "\nroleId:" + roleId + "\nroleName:" + roleName + "\nlevel:" + level + "\nroleCTime:" + (String)val$pd.getEx().get("roleCTime");
        Log.d(GameSdkObject.access$600(), "userUpLevel message:" + message);
        Dialog dialog = new AlertDialog.Builder(this$0.getParentActivity()).setTitle("角色升级").setCancelable(false).setMessage(message).setPositiveButton("确定", new GameSdkObject$4$1(this)).create();
        // The dialog is always built but shown only when access$700 accepts this level.
        if (GameSdkObject.access$700(level))
        {
            dialog.show();
        }
    }
}
