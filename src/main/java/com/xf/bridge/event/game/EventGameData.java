/*
 * Routes a game-data event to a module. The event's name picks which of five IWrapperGameData
 * callbacks runs, and the event's stored parameters are passed through unchanged.
 */
package com.xf.bridge.event.game;

import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperGameData;

public class EventGameData extends IEvent {

    //事件创建
    public EventGameData(String eventName)
    {
        super(eventName);
        this.eventType = "ET_GAME_DATA";
    }

    //事件分发
    @Override
    public void AttachModule(IModule module)
    {
        // The cast throws ClassCastException if the module does not implement IWrapperGameData.
        // ModuleManager only calls this for modules whose events map lists "ET_GAME_DATA", so that
        // list must match what the module implements.
        IWrapperGameData wrapperGameData = (IWrapperGameData)module;

        switch (this.eventName)
        {
            //数据统计
            case "GAME_DATA_ON_ROLE_CREATE":
                wrapperGameData.onRoleCreate(this.eventParams);
                break;
            case "GAME_DATA_ON_ENTER_GAME":
                wrapperGameData.onEnterGame(this.eventParams);
                break;
            case "GAME_DATA_ON_LEVEL_UP":
                wrapperGameData.onLevelUp(this.eventParams);
                break;
            case "GAME_DATA_ON_EXTRA":
                wrapperGameData.onExtra(this.eventParams);
                break;
            case "GAME_DATA_ON_LOG":
                wrapperGameData.onLogData(this.eventParams);
                break;
            // An unrecognised name does nothing here and raises no error.
            default:
                break;
        }
    }
}
