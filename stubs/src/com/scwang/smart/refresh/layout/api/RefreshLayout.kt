/* Stand-in for SmartRefreshLayout's layout interface (see SmartRefreshLayout.kt). */
package com.scwang.smart.refresh.layout.api

interface RefreshLayout
