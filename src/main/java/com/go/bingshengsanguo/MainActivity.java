/*
 * Bridges a Unity game to a carrier billing SDK. Public methods such as buyShopItem and
 * showMoreGame only post messages to uiHandler. Its handleMessage then runs the SDK calls on the
 * activity's looper thread. Purchase results go back to the Unity object Shop as "1" or "0". The
 * activity also forwards pause events and the music setting to other Unity objects.
 */
package com.go.bingshengsanguo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
	public static final int MESSAGE_BUY_ITEM = 10000;
	public static final int MESSAGE_SHOW_MORE_GAME = 10001;
	/**
	 * Both arrays are indexed in parallel by item index, and index 0 is a placeholder, so item 1
	 * maps to code "000" and its matching success text.
	 */
	public String[] feeCodes = { "None", "000", "001", "002", "003", "004", "005", "006", "007", "008", "009" };
	public String[] feeOKInfos = { "None", "购买“激活游戏”成功", "购买“自动征兵”成功", "购买“从江州到云南的24个支线剧情地图”成功", "购买“从祁山到许昌的24个支线剧情地图”成功",
	                        "购买“每次过关赤壁之战剧情的关卡时得到额外翻牌机会”成功", "购买“每次过关三分天下支线剧情的关卡时得到额外翻牌机会”成功", "购买“每次过关孔明北伐支线剧情的关卡时得到额外翻牌机会”成功", "购买“随机卡牌10张”成功",
	                        "购买“1000将魂”成功", "购买“7000将魂”成功" };
	
	/**
	 * Created along with the activity, so posted messages are handled on the thread that built it.
	 */
	private Handler uiHandler = new UIHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        GameInterface.initializeApp(this);
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	// The Unity object BattleUI is told to pause every time the activity pauses.
    	UnityPlayer.UnitySendMessage("BattleUI", "ReceivePauseFromAndroid", "none");
    }

    protected void quitGame()
    {
    	// Exit goes through the SDK's confirm prompt; only onConfirmExit finishes the activity,
    	// and cancelling leaves the game running.
    	GameInterface.exit(MainActivity.this, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				
				finish();
			}
			@Override
			public void onCancelExit() {}
    	});
    }
    

	public Handler getUIHandler()
	{
		return uiHandler;
	}

	/**
	 * The index is boxed into a message so that billing runs inside the handler rather than on the
	 * caller's thread.
	 */
	public void buyShopItem(int i)//付费弹出
	{    
		Message m = new Message();
		m.what = MESSAGE_BUY_ITEM;
		m.obj = i;

		uiHandler.sendMessage(m);    
	}
	
	public void showMoreGame()
	{
		uiHandler.sendEmptyMessage(MESSAGE_SHOW_MORE_GAME);
	}
	
	/**
	 * Reports the SDK's music setting to MenuUI as "1" or "0".
	 */
	public void getMusicEnable(){
		if(GameInterface.isMusicEnabled()){
			UnityPlayer.UnitySendMessage("MenuUI", "SetMusicEnable", "1");
		}else{
			UnityPlayer.UnitySendMessage("MenuUI", "SetMusicEnable", "0");
		}
	}
	//实现购买
	private class UIHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			
			case MESSAGE_BUY_ITEM:

				// The index must lie in 0..10 or the array lookups throw; for example, 9 selects
				// code "008".
				int index = (Integer)msg.obj;

				final String feeCode = feeCodes[index];

				final String feeOKInfo = feeOKInfos[index];

				boolean isRepeat = false;

				// Indices 8 to 10 (codes "007" to "009") are billed as repeatable, and lower
				// indices as one-time.
				if ( index >= 8 ) // 重复计费的key
				{
					isRepeat = true;
				}

				GameInterface.doBilling(MainActivity.this, true, isRepeat, feeCode, new GameInterface.BillingCallback() {

					@Override

					public void onUserOperCancel(String billingIndex) {

						// Cancel and failure both send "0", so Unity cannot tell them apart;
						// success shows a toast and then sends "1".
						UnityPlayer.UnitySendMessage("Shop", "PurchaseResult", "0");

					}

					@Override

					public void onBillingSuccess(String billingIndex) {

						Toast.makeText(MainActivity.this, feeOKInfo, Toast.LENGTH_SHORT).show();

						UnityPlayer.UnitySendMessage("Shop", "PurchaseResult", "1");

					}

					@Override

					public void onBillingFail(String billingIndex) {

						UnityPlayer.UnitySendMessage("Shop", "PurchaseResult", "0");

					}

				});

				break;
				
			case MESSAGE_SHOW_MORE_GAME:
				GameInterface.viewMoreGames(MainActivity.this);
				break;
			}
		}
	}
	
	
}
