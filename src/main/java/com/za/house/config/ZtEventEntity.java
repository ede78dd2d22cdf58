/*
 * A marker type for events posted on RxBus. Its nested class carries the user after a login
 * change, where null means logged out.
 */
package com.za.house.config;

import com.za.house.model.User;

public interface ZtEventEntity {
    /**
     * 更新用户登录状态和信息
     */
    class UserLoginChangedEventEntity implements ZtEventEntity {

        /**
         * Set once in the constructor; it is null for a logout event.
         */
        private final User mUser;

        public UserLoginChangedEventEntity(User user) {
            mUser = user;
        }

        /**
         * 获取登录用戶信息
         *
         * @return User
         */
        public User getLoginUser() {
            return mUser;
        }
    }
}
