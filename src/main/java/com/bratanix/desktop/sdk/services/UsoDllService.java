/*
 * Declares saving and listing UsoDll, and getMail, which takes no argument.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.UsoDll;

import java.util.List;

public interface UsoDllService {
    void save(UsoDll usoDll);
    List<UsoDll> getAll();
    UsoDll getMail();
}
