package galbedex.lib.entity

/**
 * The login reply under its other name: one record (user, token, login type) for both.
 */
typealias LoginRespData = LoginResp
