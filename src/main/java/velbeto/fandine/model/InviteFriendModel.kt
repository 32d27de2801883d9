package velbeto.fandine.model

class InviteFriendModel(var title: String?, var content: String?)
